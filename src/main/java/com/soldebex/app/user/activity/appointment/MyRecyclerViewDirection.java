/*
 * Draws a drawable as a divider between RecyclerView items, either below each item or to the right
 * of it, depending on isVertical. getItemOffsets reserves the gap around each item and onDraw
 * paints the drawable into that gap after the children are laid out. The drawable's intrinsic size
 * sets the thickness of both the gap and the painted strip.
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

public class MyRecyclerViewDirection extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    /**
     * Any non-zero value selects the side-by-side mode, with strips to the right of items.
     */
    private int isVertical = 0;//0横线1竖线

    public MyRecyclerViewDirection(Context context) {
        // The one-argument form uses the shape_line drawable and keeps mode 0.
        mDivider = context.getResources().getDrawable(R.drawable.shape_line);
    }
    public MyRecyclerViewDirection(Context context,int resId) {
        mDivider = ContextCompat.getDrawable(context,resId);
    }
    public MyRecyclerViewDirection(Context context,int resId,int isVertical) {
        mDivider = ContextCompat.getDrawable(context,resId);
        this.isVertical = isVertical;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Mode 0 paints a strip beneath each child (drawVertical); every other mode paints a strip
        // to the right of each child (drawHorizontal).
        if (isVertical == 0){
            drawVertical(c, parent);
        }else{
            drawHorizontal(c, parent);
        }
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // setting margin
        final RecyclerView.LayoutManager manager = parent.getLayoutManager();
        final int childPos = parent.getChildAdapterPosition(view);
        // The total item count is used only to spot the last adapter item in side-by-side mode.
        final int totalChildrenCount = parent.getAdapter().getItemCount();
        if (manager != null) {
            if (isVertical == 0){
                // In mode 0 every item, the last one included, gets a bottom gap as tall as the
                // drawable.
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            }else{
                //横向的最后一个不留间距
                if(childPos == totalChildrenCount-1){
                    outRect.set(0, 0, 0, 0);
                }else{//不是最后一个
                    // The right-hand gap takes its width from the drawable's intrinsic height.
                    outRect.set(0, 0, mDivider.getIntrinsicHeight(), 0);
                }
            }
        }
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
        // Stops at childCount - 1, so the last attached view gets no strip; these are views on
        // screen, not adapter items.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            //获得child的布局信息
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算上下左右的坐标，绘制，调用Drawable的方法
            final int left = child.getRight() + params.rightMargin;
            // The strip starts at the child's right edge plus its margin, is as wide as the
            // drawable and spans the child's height.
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
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);


            //获得child的布局信息
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算左右上下的坐标，调用Drawable的方法，绘制
            final int top = child.getBottom() + params.bottomMargin;
            // The strip starts just below the child plus its bottom margin, is as tall as the
            // drawable and spans the child's width.
            final int bottom = top + mDivider.getIntrinsicHeight();
            final int left = child.getLeft() + params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, right, bottom);

            mDivider.draw(c);
        }
    }
}
