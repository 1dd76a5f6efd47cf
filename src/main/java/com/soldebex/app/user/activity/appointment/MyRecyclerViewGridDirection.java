/*
 * Grid variant of the divider decoration: every item gets a right and a bottom gap, and both are
 * filled with the drawable. onDraw paints a right strip and a bottom strip for every attached
 * child, the last included. The isVertical value is stored by the three-argument constructor but
 * nothing shown here reads it.
 */
package com.soldebex.app.user.activity.appointment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.app.user.R;

public class MyRecyclerViewGridDirection extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int isVertical = 0;

    public MyRecyclerViewGridDirection(Context context) {
        // The one-argument form uses the list_divider_big drawable.
        mDivider = context.getResources().getDrawable(R.drawable.list_divider_big);
    }
    public MyRecyclerViewGridDirection(Context context,int resId) {
        mDivider = ContextCompat.getDrawable(context,resId);
    }
    public MyRecyclerViewGridDirection(Context context,int resId,int isVertical) {
        mDivider = ContextCompat.getDrawable(context,resId);
        this.isVertical = isVertical;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

            // Both passes run on every draw, so each child ends up with strips on its right and
            // bottom sides.
            drawHorizontal(c, parent);
            drawVertical(c, parent);
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);

        // Both gaps use the drawable's intrinsic height: a 10 px tall drawable leaves 10 px on the
        // right and 10 px below each item.
        outRect.set(0, 0, mDivider.getIntrinsicHeight(), mDivider.getIntrinsicHeight());
    }

    /**
     * 绘制水平分割线
     *
     * @param c      画布
     * @param parent RecyclerView
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        //获取个数
        final int childCount = parent.getChildCount();
        // Unlike the list decoration, the loop includes the last child, matching the gap that
        // getItemOffsets gives every item.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            //获得child的布局信息
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算上下左右的坐标，绘制，调用Drawable的方法
            final int left = child.getRight() + params.rightMargin;
            // The strip sits right of the child plus its margin, is as wide as the drawable and
            // spans the child's height.
            final int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            final int top = child.getTop() + params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, bottom);

            mDivider.draw(c);
        }
    }

    /**
     * 绘制垂直分割线
     *
     * @param c      画布
     * @param parent RecyclerView
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        //获取个数
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);


            //获得child的布局信息
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算左右上下的坐标，调用Drawable的方法，绘制
            final int top = child.getBottom() + params.bottomMargin;
            // The strip sits below the child plus its margin, is as tall as the drawable and spans
            // the child's width.
            final int bottom = top + mDivider.getIntrinsicHeight();
            final int left = child.getLeft() + params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, right, bottom);

            mDivider.draw(c);
        }
    }
}
