/*
 * Binds a list of ModeBean items to item_home_model rows, with each row showing the item's icon
 * and name.
 */
package com.soldebex.app.user.activity.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.ModeBean;

import java.util.List;

public class HomeServiceTypeAdapter extends BaseQuickAdapter<ModeBean, BaseViewHolder> {

    public HomeServiceTypeAdapter(List<ModeBean> data) {
        super(R.layout.item_home_model, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModeBean item) {
        helper.setImageResource(R.id.mode_icon, item.getIcon());
        helper.setText(R.id.mode_name, item.getName());
    }
}
