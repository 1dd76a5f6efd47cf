package com.soldebex.app.user.activity.base.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter base: subclasses name a layout and a holder per view type; each item is bound
 * through {@link BaseHolder#setData}, and a tap on an item reaches the listener with its view
 * type, data and position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {

    /**
     * Held as given, not copied: the caller's list is the one shown, and changes to it need a
     * notify call. It may be null, which shows an empty list.
     */
    protected List<T> mInfos;
    protected Context context;
    protected OnRecyclerViewItemClickListener<T> mOnItemClickListener = null;

    public BaseRecyclerAdapter(List<T> infos, Context context) {
        this.mInfos = infos;
        this.context = context;
    }

    /**
     * 子类提供每种 viewType 的布局
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 子类提供每种 viewType 的 Holder
     */
    public abstract BaseHolder<T> getHolder(View v, int viewType);

    @NonNull
    @Override
    public BaseHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // With attachToRoot false, the parent supplies the layout params and RecyclerView adds the
        // view itself. Attaching here would add it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseHolder<T> holder = getHolder(view, viewType);
        // A holder that sets its own click listener in setData replaces this one.
        holder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
            @Override
            public void onViewClick(View v, int position) {
                // Drops taps whose position lies outside the list, such as -1 or an index left
                // over after the list shrank, instead of throwing.
                if (mOnItemClickListener != null && mInfos != null && position >= 0 && position < mInfos.size()) {
                    mOnItemClickListener.onItemClick(v, viewType, mInfos.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder<T> holder, int position) {
        // No null check: this is only reached when getItemCount() is above 0, which needs mInfos
        // non-null.
        holder.setData(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    public List<T> getInfos() {
        return mInfos;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener<T> {
        /**
         * @param view     被点击的 item
         * @param viewType item 的 viewType
         * @param data     该位置的数据
         * @param position 该位置
         */
        void onItemClick(View view, int viewType, T data, int position);
    }
}
