/*
 * Draws divider lines between RecyclerView items from a drawable. When isVertical is 0 (the
 * default), each item gets a gap below it as tall as the drawable's intrinsic height, as in a
 * vertical list. Any other value puts a gap to the right of each item except the last adapter
 * item, as in a horizontal list. getItemOffsets reserves the space and onDraw paints into it.
 */
package com.brisalor.user.activity.appointment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brisalor.user.R;

/**
 * RecyclerView的分割线
 * 使用的是addItemDecoration
 */

public class MyRecyclerViewDirection extends RecyclerView.ItemDecoration{
    private Drawable mDivider;
    /**
     * Any non-zero value, settable only through the three-argument constructor, selects the
     * side-by-side layout.
     */
    private int isVertical = 0;

    public MyRecyclerViewDirection(Context context){
        // Default divider is R.drawable.shape_line; the other constructors take a drawable
        // resource id instead.
        mDivider = context.getResources().getDrawable(R.drawable.shape_line);
    }

    public MyRecyclerViewDirection(Context context,int divider){
        mDivider = ContextCompat.getDrawable(context,divider);
    }

    public MyRecyclerViewDirection(Context context,int divider,int isVertical){
        mDivider = ContextCompat.getDrawable(context,divider);
        this.isVertical = isVertical;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if(isVertical==0){
            drawVertical(c,parent);
        }else{
            drawHorizontal(c,parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //实现类似Divider的效果
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        // itemCount is used to leave the last adapter item without a right gap.
        int itemCount = parent.getAdapter().getItemCount();

        // Without a layout manager no offsets are set, and outRect keeps the values it came in
        // with.
        if (manager != null) {
            if (isVertical==0) {
                // In vertical mode every item, the last included, gets a bottom gap, while
                // drawVertical paints nothing after the last visible child.
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            }else {
                if(position==itemCount-1){
                    outRect.set(0, 0, 0, 0);
                }else{
                    // The gap's width is the drawable's intrinsic height, while drawHorizontal
                    // sizes the painted strip by its intrinsic width.
                    outRect.set(0, 0, mDivider.getIntrinsicHeight(), 0);
                }
            }
        }
    }

    //绘制水平的分割线
    private void drawHorizontal(Canvas c,RecyclerView parent){
        // Counts visible children, not adapter items, so the last child on screen gets no strip
        // even when more items follow off screen. setBounds takes left, top, right, bottom, so the
        // variable named bottom gives the right edge and right gives the bottom edge.
        int childCount = parent.getChildCount();
        //最后一个Item项后不画分界线
        for (int i = 0; i <childCount - 1 ; i++) {
            //获取每个Item项
            View view = parent.getChildAt(i);
            //由于有了分界线会使Item项受到挤压，排版出现了问题，所以，我们得知道Item的位置，才能把分界线画在合适的位置
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            //分界线左边的X坐标
            int left = view.getRight() + lp.rightMargin;
            //分界线右边的X坐标
            int bottom = view.getRight() + lp.rightMargin + mDivider.getIntrinsicWidth();
            //分界线上边的Y坐标
            int top = view.getTop()+ lp.topMargin;
            //分界线下边的Y坐标
            int right = view.getBottom()+ lp.bottomMargin;
            //绘制到画布上
            mDivider.setBounds(left,top,bottom,right);
            mDivider.draw(c);
        }
    }

    //绘制垂直的分割线
    private void drawVertical(Canvas c,RecyclerView parent){
        int childCount = parent.getChildCount();
        //最后一个Item项后不画分界线
        for (int i = 0; i <childCount - 1; i++) {
            //获取每个Item项
            View view = parent.getChildAt(i);
            //由于有了分界线会使Item项受到挤压，排版出现了问题，所以，我们得知道Item的位置，才能把分界线画在合适的位置
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            //得出分界线应出现的Y轴坐标
            int top = view.getBottom() + lp.bottomMargin;
            // For example, a child with bottom 200, no margin and a 1px divider gets a strip from
            // y 200 to 201.
            int bottom = top + mDivider.getIntrinsicHeight();
            //得出分界线的X轴坐标
            int left = view.getLeft() + lp.leftMargin;
            int right = view.getRight() + lp.rightMargin;
            //绘制到画布上
            mDivider.setBounds(left,top,right,bottom);
            mDivider.draw(c);
        }
    }
}
