/*
 * Adds an elastic over-scroll to a NestedScrollView with one child. When a touch drags past the
 * top or bottom edge, the child is laid out shifted by a fraction of the finger travel. On release
 * it is put back and a short slide animation plays. dispatchTouchEvent drives this: ACTION_DOWN
 * records the start Y and which edges are reachable, ACTION_MOVE shifts the child, and ACTION_UP
 * restores it. onFinishInflate must have found the child and onLayout recorded its resting bounds
 * before a drag can move anything; setUPEnable and setDownEnable gate each direction.
 */
package com.brisalor.user.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

public class SmoothNestedScrollView extends NestedScrollView {
    /**
     * Share of finger travel applied to the child: a 100 px drag moves it 40 px, which gives the
     * resisted feel.
     */
    private static float MOVE_FACTOR =  0.4f;
    private static int ANIM_RETURN_TIME = 300;// 回缩动画时间

    private float startY ,move_offset_top,move_offset_bottom;
    private View contentView, top, bottom;
    private boolean isLoading = false, isRefresh = false,
            isUp = true, isDown = true;
    // 记录子View的初始位置
    private Rect originalRect = new Rect();
    private boolean                                         // 判断上下是否能够移动，只有当滚动到顶部或底部才移动布局
                                                            canPullDown = false, canPullUp = false,
    // 判断是否移动了布局
    isMoved = false;

    public SmoothNestedScrollView(Context context) {
        this(context, null);
    }

    public SmoothNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 判断是否滚动到顶部
     */
    private boolean isCanPullDown() {
        // True at scroll position 0, or when the child is shorter than the viewport height plus
        // scrollY. For example, a child of 800, a view of 1000 and scroll 0 make both this and
        // isCanPullUp true.
        return getScrollY() == 0
                || contentView.getHeight() < getHeight() + getScrollY();
    }

    /**
     * 判断是否滚动到底部
     */
    private boolean isCanPullUp() {
        // True once the viewport's bottom edge (height plus scrollY) reaches or passes the child's
        // height.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    public void setCustomTopView(View view) {
        if (view == null) return;
        top = view;
    }

    public void setCustomBottomView(View view) {
        if (view == null) return;
        bottom = view;
    }

    public void setUPEnable(boolean isLoadEnable) {
        isUp = isLoadEnable;
    }

    public void setDownEnable(boolean isRefreshEnable) {
        isDown = isRefreshEnable;
    }


    public void refreshFinish() {
        isRefresh = false;
    }


    public void loadFinish() {
        isLoading = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 获得唯一的子View,也就是说ScrollView有且只有一个子View
        contentView = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bounds come from the super layout on each pass; they are the place ACTION_MOVE
        // offsets from and ACTION_UP returns to.
        super.onLayout(changed, l, t, r, b);
        // 没有子View的情况下直接返回
        if (contentView == null) return;

        // 记录初始的位置
        originalRect.set(contentView.getLeft(), contentView.getTop(),
                contentView.getRight(), contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 没有子View的情况下，不处理滑动事件
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            // If DOWN found no reachable edge, each move re-checks. Once an edge is reached,
            // startY is reset to the current finger Y, so the offset starts at 0 instead of
            // jumping by the distance already scrolled.
            case MotionEvent.ACTION_MOVE:
                // 如果没有滑动到顶部或底部，则不处理触摸事件
                if (canPullDown == false && canPullUp == false) {
                    // 滑动到适合的位置后再重新记录按下位置
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                }

                // 真实的移动距离
                float realOffset = ev.getY() - startY;
                // 下拉时
                if ((canPullDown && isDown && realOffset > 0)
                        // 上拉时
                        || (canPullUp && realOffset < 0 && isUp)) {
                    // 计算偏移量，移动view
                    int offset = (int) (realOffset * MOVE_FACTOR);
                    // The offset is applied to originalRect each time, not accumulated: a
                    // realOffset of -50 gives an offset of -20, so the child's top and bottom both
                    // move up 20 px.
                    contentView.layout(originalRect.left,
                            originalRect.top + offset,
                            originalRect.right,
                            originalRect.bottom + offset);
                    isMoved = true;// 标记移动了布局
                }
                break;
            case MotionEvent.ACTION_UP:
                // 如果移动了布局需要回滚到初始位置
                if (isMoved) {
                    // The Y deltas run from the dragged top to the recorded top. With a recorded
                    // top of 0 and a drag offset of 40, the child is drawn sliding from 40 px down
                    // back to 0 over ANIM_RETURN_TIME ms, while its real layout is reset on the
                    // lines below.
                    TranslateAnimation tanim = new TranslateAnimation(
                            0, 0, contentView.getTop(),
                            originalRect.top);

                    tanim.setDuration(ANIM_RETURN_TIME);
                    contentView.startAnimation(tanim);

                    contentView.layout(originalRect.left, originalRect.top,
                            originalRect.right, originalRect.bottom);
                    // Clears the edge flags and isMoved, so the next gesture starts from the fresh
                    // check in DOWN.
                    resetFlag();// 重置标记
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // The direction switches are folded in here, but the re-check in MOVE does not
                // apply them, which is why the offset test there checks isDown and isUp again.
                canPullDown = isCanPullDown() && isDown;
                canPullUp = isCanPullUp() && isUp;
                // 记录按下的位置
                startY = ev.getY();
                break;
            default:
                break;
        }

        // Every event still goes on to NestedScrollView, so normal scrolling runs alongside the
        // layout shift.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 重置标记
     */
    private void resetFlag() {
        canPullDown = false;
        canPullUp = false;
        isMoved = false;
    }

    public interface DragListener {

        void refreshFinish();

        void loadFinish();
    }

}
