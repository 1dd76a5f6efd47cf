/*
 * Binds CityHolder's tv_city_name to the R.id.tv_city_name view inside a history row, and clears
 * it on unbind, which can succeed only once.
 */
package com.soldebex.app.user.businesscar.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class CityHistoryAdapter$CityHolder_ViewBinding implements Unbinder {
    private CityHistoryAdapter.CityHolder target;

    /**
     * source is the row's root view, and the text view must exist inside it or binding fails.
     */
    public CityHistoryAdapter$CityHolder_ViewBinding(CityHistoryAdapter.CityHolder target, View source) {
        this.target = target;

        target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CityHistoryAdapter.CityHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_city_name = null;
    }
}
