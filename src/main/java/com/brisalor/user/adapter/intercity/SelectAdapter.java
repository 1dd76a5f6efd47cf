/*
 * Shows a list of SelectBean entries in a RecyclerView, one row per entry inflated from
 * item_select. Each row's colours follow the entry's selected flag. A tap hands the row's position
 * to the registered OnItemClickListener. The adapter itself changes no state, so the caller
 * updates the beans and refreshes the list.
 */
package com.brisalor.user.adapter.intercity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.user.R;
import com.brisalor.user.bean.SelectBean;

import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectHolder> {
    private Context mContext;
    private List<SelectBean> selectList;
    private OnItemClickListener onItemClickListener;
    public SelectAdapter(Context context, List<SelectBean> list){
        mContext = context;
        selectList = list;
    }

    /**
     * The click handler set in onBindViewHolder calls this listener directly, so the listener has
     * to be set before rows can be tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SelectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        return new SelectHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectHolder holder, final int position) {
        SelectBean selectBean = selectList.get(position);
        holder.tvSelectType.setText(selectBean.getSelectType());
        // Both branches set both the background and the text colour because holders are recycled.
        // A view that last showed a selected entry would otherwise keep its white background when
        // rebound to an unselected one.
        if(selectBean.isSelected()){
            holder.llSelectItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_white));
            holder.tvSelectType.setTextColor(ContextCompat.getColor(mContext,R.color.battery_red));
        }else {
            holder.llSelectItem.setBackgroundColor(ContextCompat.getColor(mContext,R.color.light_green_blue));
            holder.tvSelectType.setTextColor(ContextCompat.getColor(mContext,R.color.color_white));
        }

        // The handler passes the position the row was bound with, so the listener sees the index
        // at the time of the last bind.
        holder.llSelectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing in size().
        return selectList==null?0:selectList.size();
    }

    public interface OnItemClickListener{
        void onItemClick(int postion);
    }

    public class SelectHolder extends RecyclerView.ViewHolder{
        public LinearLayout llSelectItem;
        public AppCompatTextView tvSelectType;
        public SelectHolder(@NonNull View itemView) {
            super(itemView);
            llSelectItem = itemView.findViewById(R.id.ll_select_item);
            tvSelectType = itemView.findViewById(R.id.tv_select_type);
        }
    }
}
