/*
 * An item holder for grids that adds spacing helpers to BaseHolder. getMargin estimates the
 * spacing from the screen width. setData resizes the item view and sets its margins from a margin
 * and child width computed by the caller.
 */
package com.soldebex.app.user.activity.base.baseadapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.LocationApplication;
import com.soldebex.app.user.core.utils.ScreenUtils;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.ILog;

public abstract class BaseGridHolder<T> extends BaseHolder<T> {
    public BaseGridHolder(View itemView,Context context) {
        super(itemView,context);
    }


    /**
     * 获取指定宽度、个数子元素之间的间距离（以三列为例）
     * 屏幕宽度-item宽度=左间距+中间间距+右间距=3个相同间距(宽度设为match_parent)
     * 总间距/3=间距
     *
     * @param width 子元素宽度
     * @param size  总个数（行列总个数）
     */
    public static int getMargin(int width, int size) {
        Context context = LocationApplication.getContext();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int itemWidth = AppUtils.dip2px(context, width);
        // Example: screen 1080px, width 100dp at density 3 gives 300px, size 3 gives (1080 - 900)
        // / 3 = 60; the divisor is 3 whatever size is.
        return (screenWidth - itemWidth * size) / 3;
    }

    /**
     * 向生成的Item元素中，加入间距，让界面规整
     *
     * @param t        数据
     * @param position 索引
     */
    public void setData(T t, int position,int margin,int childWidth) {
        ILog.p("111 margin " +margin);
        // A margin of zero or less leaves the layout params, including the width, untouched.
        if (margin > 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = childWidth;
            // For margin 60 this gives 30 left and right and, by integer division, 60 / 4 / 2 = 7
            // top and bottom.
            layoutParams.leftMargin = layoutParams.rightMargin = margin / 2; //左右间距
            layoutParams.bottomMargin = layoutParams.topMargin = margin / 4 / 2; //上下间距为左右间距的1/4
        }
    }
}
