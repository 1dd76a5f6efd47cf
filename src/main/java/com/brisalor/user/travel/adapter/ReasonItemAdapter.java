package com.brisalor.user.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisalor.user.R;

import java.util.List;
import java.util.Map;

/**
 * Single-choice list of cancel reasons for the old intercity cancel screen. Each reason is a map
 * with "number" and "content"; a tap on a row makes it the checked one.
 */
public class ReasonItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<Map> data;
    /**
     * -1 means no reason is checked. The value is a position, so if the list is reordered or
     * replaced it points at whatever reason now sits there.
     */
    private int checked = -1;

    public ReasonItemAdapter(Context context, List<Map> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * The checked reason, or null while none is.
     */
    public Map getChecked() {
        // Range-checked because the list can shrink after a tap, leaving checked past the end.
        return checked < 0 || checked >= data.size() ? null : data.get(checked);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is fully rebound: its text, its check mark and a listener that carries
        // this row's position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_cancel_reason2_3, parent, false);
        ((TextView) view.findViewById(R.id.tv_reason)).setText(String.valueOf(data.get(position).get("content")));
        ((ImageView) view.findViewById(R.id.img_select)).setSelected(position == checked);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is redrawn so the row that was checked before loses its mark.
                checked = position;
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
