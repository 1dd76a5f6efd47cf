package com.soldebex.app.user.activity.intercity.view;

import android.content.Context;

import com.soldebex.app.user.activity.intercity.bean.PackageWeight;

/**
 * Bottom dialog with a wheel of the parcel weight options (their labels); ok reports the option
 * under the wheel to the callback.
 */
public class SelectPackageWeightDialog extends PackageOptionDialog {

    public SelectPackageWeightDialog(Context context) {
        super(context);
    }

    /**
     * Call this before show or resetList. The method reference is bound right now, so a null
     * callback throws here instead of on ok.
     */
    public SelectPackageWeightDialog build(final Callback callback) {
        build("托运重量", callback::selectWeightItemSelected);
        return this;
    }

    public interface Callback {
        void selectWeightItemSelected(int position, PackageWeight value);
    }
}
