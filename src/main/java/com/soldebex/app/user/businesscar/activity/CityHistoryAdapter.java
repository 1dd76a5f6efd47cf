/*
 * Recycler adapter for the city history strip. Each row inflates item_city_history, and CityHolder
 * writes the City's name into tv_city_name.
 */
package com.soldebex.app.user.businesscar.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.brisalor.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.businesscar.moudle.city.City;

import java.util.List;

public class CityHistoryAdapter extends BaseRecyclerAdapter<City> {
    public CityHistoryAdapter(List<City> cityModels, Context mContext) {
        super(cityModels, mContext);
    }

    @Override
    public BaseHolder<City> getHolder(View v, int viewType) {
        // Each holder takes its context from the inflated row view.
        return new CityHolder(v, v.getContext());
    }

    /**
     * A null list is ignored and leaves the rows as they were. Otherwise the contents are replaced
     * in full and the whole list is redrawn.
     */
    public void setData(List<City> cityModels) {
        if (cityModels != null) {
            mInfos.clear();
            mInfos.addAll(cityModels);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type uses this same row layout.
        return R.layout.item_city_history;
    }

    public class CityHolder extends BaseHolder<City> {
        public CityHolder(View itemView, Context context) {
            super(itemView, context);
        }

        @Override
        public void setData(City city, final int position) {
            tv_city_name.setText(city.getCityName());
        }

        @BindView(R.id.tv_city_name)
        AppCompatTextView tv_city_name;
    }
}
