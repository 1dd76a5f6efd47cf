/*
 * Draws grid dividers: every item gets a right gap and a bottom gap, both as large as the
 * divider's intrinsic height. onDraw paints a vertical strip to the right of, and a horizontal
 * strip under, every visible child, the last one included. The code is the list version's drawing
 * without its skip of the last child, plus offsets on two sides.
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

public class MyRecyclerViewGridDirection extends RecyclerView.ItemDecoration{
    private Drawable mDivider;
    /**
     * Set only by the three-argument constructor.
     */
    private int isVertical = 0;

    public MyRecyclerViewGridDirection(Context context){
        // Default divider is R.drawable.list_divider_big.
        mDivider = context.getResources().getDrawable(R.drawable.list_divider_big);
    }

    public MyRecyclerViewGridDirection(Context context,int divider){
        mDivider = ContextCompat.getDrawable(context,divider);
    }

    public MyRecyclerViewGridDirection(Context context,int divider,int isVertical){
        mDivider = ContextCompat.getDrawable(context,divider);
        this.isVertical = isVertical;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontal(c,parent);
        drawVertical(c,parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);
        // For example, a divider with intrinsic height 2 leaves 2px to the right of and 2px below
        // each cell.
        outRect.set(0,0, mDivider.getIntrinsicHeight(), mDivider.getIntrinsicHeight());
    }

    //绘制水平的分割线
    private void drawHorizontal(Canvas c,RecyclerView parent){
        int childCount = parent.getChildCount();
        // No child is skipped, so the last column and row also get strips. setBounds takes left,
        // top, right, bottom, so the variable named bottom is the right edge and right is the
        // bottom edge.
        for (int i = 0; i <childCount ; i++) {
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
        //每个Item项都有分界线
        for (int i = 0; i <childCount ; i++) {
            //获取每个Item项
            View view = parent.getChildAt(i);
            //由于有了分界线会使Item项受到挤压，排版出现了问题，所以，我们得知道Item的位置，才能把分界线画在合适的位置
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            //得出分界线应出现的Y轴坐标
            int top = view.getBottom() + lp.bottomMargin;
            // For example, a child with bottom 300, no margin and a 2px divider gets a strip from
            // y 300 to 302, spanning the child's width.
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
