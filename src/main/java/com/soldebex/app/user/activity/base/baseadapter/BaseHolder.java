/*
 * A ViewHolder base that binds its views with ButterKnife, makes the whole item view clickable and
 * forwards item clicks, with the holder's position, to an optional OnViewClickListener. Subclasses
 * supply setData, and onRelease is an empty hook they can override.
 */
package com.soldebex.app.user.activity.base.baseadapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();

    protected OnViewClickListener mOnViewClickListener = null;

    protected Context context;


    public BaseHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // The holder itself is the item's click listener, so clicks do nothing until
        // setOnItemClickListener supplies a non-null listener.
        itemView.setOnClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it follows the holder's current place rather than
        // the one it had at bind.
        if (mOnViewClickListener != null)
            mOnViewClickListener.onViewClick(v, getPosition());
    }

    public void setOnItemClickListener(OnViewClickListener mOnViewClickListener) {
        this.mOnViewClickListener = mOnViewClickListener;
    }

    /**
     * 绑定数据
     * 当从缓存复用时，将会调用该方法重新加载数据
     */
    public abstract void setData(T t, int position);


    /**
     * 释放数据资源
     * 当{@link BaseRecyclerAdapter}调用该方法中必须将所有的数据都进行释放
     * RecyclerView的每一组数据里面都可能包含着各种资源，
     * 所有务必在此方法中进行资源的回收
     */
    protected void onRelease() {

    }

    public interface OnViewClickListener {
        /**
         * 子控件被点击的时候
         *
         * @param v        被点击的控件
         * @param position 处于该位置
         */
        void onViewClick(View v, int position);
    }
}
