/*
 * Shows SelectBean rows in a RecyclerView, each inflated from item_select and held by a
 * SelectHolder. Selected rows get a white background and red text, and the others a light
 * green-blue background and white text. A click only reports the row position to the registered
 * OnItemClickListener. The adapter never changes selection itself, so a change must come from
 * updating the beans and notifying the adapter.
 */
package com.soldebex.app.user.adapter.intercity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.bean.SelectBean;

import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder> {

    private Context mContext;
    /**
     * Kept by reference, so edits to the caller's list appear only after the adapter is notified.
     */
    private List<SelectBean> selectList;

    public SelectAdapter(Context context, List<SelectBean> selectList) {
        this.mContext = context;
        this.selectList = selectList;
    }

    @Override
    public SelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        return new SelectHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectHolder holder, final int position) {

        final SelectBean selectBean = selectList.get(position);
        holder.tvSelectType.setText(selectBean.getSelectType());
        // Both branches set both colours because holders are recycled, and a row would otherwise
        // keep the colours of the item it showed before.
        if (selectBean.isSelected()) {
            holder.llSelectItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
            holder.tvSelectType.setTextColor(ContextCompat.getColor(mContext, R.color.battery_red));
        } else {
            holder.llSelectItem.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_green_blue));
            holder.tvSelectType.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        }

        holder.llSelectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the position captured at bind time, and calls the listener without a null
                // check, so it must be set before any row is clicked.
                onItemClickListener.onItemClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return selectList == null ? 0 : selectList.size();
    }

    public class SelectHolder extends RecyclerView.ViewHolder {

        public LinearLayout llSelectItem;
        public AppCompatTextView tvSelectType;

        public SelectHolder(View itemView) {
            super(itemView);

            llSelectItem = itemView.findViewById(R.id.ll_select_item);
            tvSelectType = itemView.findViewById(R.id.tv_select_type);

        }


    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
