/*
 * Feeds a ListView with AMap input-tip suggestions, each row showing the tip's name and address
 * beside a location icon. getView follows the view-holder pattern. A new row is inflated and its
 * looked-up views are stored in its tag, and recycled rows read them back, so each row's
 * findViewById calls happen only once.
 */
package com.soldebex.app.user.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.SubPoiItem;
import com.soldebex.app.user.R;

import java.util.List;

public class PositionItemAdapter extends BaseAdapter {
    private List<Tip> list;
    private Context context;
    private int type;
    private LayoutInflater layoutInflater;
    private CallBack callBack;

    /**
     * list must be non-null, since getCount reads its size directly.
     */
    public PositionItemAdapter(Context context, List<Tip> list, int type, CallBack callBack) {
        this.list = list;
        this.context = context;
        this.type = type;
        layoutInflater = LayoutInflater.from(context);
        this.callBack = callBack;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Tip getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            if (convertView == null) {

                holder = new ViewHolder();

                // Inflating with a null parent means the layout parameters on the XML root are not
                // applied against the list.
                convertView = LayoutInflater.from(context).inflate(R.layout.travel_item_position, null);
                holder.iv_circle = convertView.findViewById(R.id.iv_circle);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.tv_address = convertView.findViewById(R.id.tv_address);
                holder.grid_pos = convertView.findViewById(R.id.grid_pos);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (type == 0) {
                holder.iv_circle.setImageResource(R.mipmap.ic_select_pos_location);
            } else {
                holder.iv_circle.setImageResource(R.mipmap.ic_select_pos_location);
            }



            // The sub-location grid is hidden on every bind, so recycled rows never show it.
            holder.grid_pos.setVisibility(View.GONE);

            holder.tv_name.setText(getItem(i).getName());

            String address = getItem(i).getAddress();
            holder.tv_address.setText(address);
            // The address view is made visible on each bind, so a recycled row always shows it.
            holder.tv_address.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // Binding errors are printed and swallowed, and the row is returned as far as it was
            // filled in.
            e.printStackTrace();
        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_circle;
        private AppCompatTextView tv_name;
        private AppCompatTextView tv_address;
        private GridLayout grid_pos;

    }

    public interface CallBack {
        void setSelectdPos(View view, Tip poititem, SubPoiItem subPoiItem);
        int getLeftPadding();
        int getRightPadding();
    }

}
