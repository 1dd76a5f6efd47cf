/*
 * ViewGroup that lays its children out in a row and lets a vertical drag scroll the whole content,
 * then snaps it to a raised position once it has been dragged far enough. setUpHideHeight supplies
 * the distances and takes the current scroll as the baseline. onInterceptTouchEvent decides when a
 * drag is taken away from the children. onTouchEvent scrolls by the finger's movement, and on
 * release the Scroller animates either up to the baseline plus aimMove, entering the raised isInUp
 * state, or back to the baseline. The intercept flag is shared by both touch methods and by
 * setIntercept.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.soldebex.app.user.util.ILog;

public class PullView extends ViewGroup {
    private Context mContext;
    private Scroller mScroller;
    private int mLastY;
    private int mChildCount;
    /**
     * topHideHeight and aimMove are pixel offsets from setUpHideHeight; initScroll is the scrollY
     * captured there, and every scroll test is measured from it.
     */
    private int topHideHeight, aimMove, initScroll, bottomShowHeight;
    /**
     * Set when a release snaps the content up to aimMove; a downward drag in onTouchEvent clears
     * it.
     */
    private boolean isInUp = false;
    private boolean hasData;
    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        initView();
    }

    public PullView(Context context) {
        this(context,null);
    }

    public void setUpHideHeight(int topMultiple, int upMultiple, int bottomMultiple) {
        this.topHideHeight = topMultiple;

        this.aimMove = upMultiple;

        this.bottomShowHeight = bottomMultiple;

        // The current scroll position becomes the baseline that later scrolls are measured
        // against.
        initScroll = getScrollY();
        invalidate();

    }



    private void initView() {
        mScroller = new Scroller(mContext);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Starts from the stored decision, so actions other than DOWN and MOVE return it
        // unchanged.
        boolean intercept = this.intercept;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted, so the children still receive the start of the
                // gesture.
                intercept = false;
                mLastY = (int) ev.getRawY();
                if (mLastY < aimMove - getScrollY() + initScroll + topHideHeight * 2) {
                    ILog.p("11 canTouch=false");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isInUp) {
                    // A move is taken from the children only when it is more than 10 px and
                    // hasData is set.
                    if (Math.abs(ev.getRawY() - mLastY) > 10 && hasData) {
                        intercept = true;
                  }

                    }
                 else {
                    // In the raised state only a downward move of more than 10 px can be
                    // intercepted; whenUpSetIntercept chooses between the stored flag and always
                    // intercepting.
                    if (Math.abs(ev.getRawY() - mLastY) > 10 && ev.getRawY() >= mLastY) {
                        if (whenUpSetIntercept) {
                            intercept = this.intercept;
                        } else {
                            intercept = true;
                        }

                    } else {
                        intercept = false;
                    }
                }
                break;
            default:
                break;
        }
        // The decision is stored only outside the raised state, so checks made while raised never
        // overwrite the flag.
        if (!isInUp) {
            this.intercept = intercept;
        }
        ILog.p("~~~~~~1 " + intercept + " isInUp " + isInUp);
        ILog.p("onInterceptTouchEvent " + intercept);
        return intercept;
    }

    /**
     * All three start as true; canTouch is the value onTouchEvent returns.
     */
    private boolean intercept = true, canTouch = true, whenUpSetIntercept = true;

    /**
     * Passing false leaves touches with the children and also makes onTouchEvent stop consuming
     * them; TAG appears only in the log.
     */
    public void setIntercept(boolean intercept, boolean hasData, String TAG) {
        this.hasData = hasData;
        ILog.p("set Intercept " + intercept + " my intercept " + this.intercept + " TAG " + TAG);
        this.intercept = intercept;
        if (intercept == false) {
            ILog.p("3 canTouch=false");
            canTouch = false;
        } else {
            canTouch = true;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = (int) event.getRawY();
                // A touch above the raised panel's top edge (aimMove minus the scroll from the
                // baseline) returns false, so the rest of that gesture is not delivered here.
                if (mLastY < aimMove - getScrollY() + initScroll){
                    ILog.p("1 canTouch=false");
                    canTouch = false;
                } else if(intercept || !isInUp){
                    ILog.p("2 canTouch=true");
                    canTouch = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                int y = (int) event.getRawY();
                // Positive when the finger moves up, and the content is scrolled by the same
                // amount.
                int delayY = -(y - mLastY);
                drag_Up = delayY >= 0 ? true : false;
                ILog.p("getScrollY! " + getScrollY() + " sumScorll " + (getScrollY() - initScroll) + " aimMove " + aimMove);

                ILog.p(" topMargin " + aimMove + " topHeight " +
                        topHideHeight + " delayY " + delayY + " getScrollY() " + getScrollY());
                ILog.p("ACTION_MOVE isInUp " + isInUp + " delayY " + delayY + " getScrollY() " + getScrollY());
                if (!isInUp) {

                        scrollBy(0, delayY);
                        // mLastY is reset only after scrolling, so each move scrolls by the
                        // distance since the last one.
                        mLastY = y;
                 } else {
                    // In the raised state nothing scrolls; a downward move leaves that state and
                    // turns interception back on.
                    if (delayY < 0) {
                        isInUp = false;
                        intercept = true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                ILog.p("getScrollY " + getScrollY() + " sumScorll " + (getScrollY() - initScroll) + " aimMove " + aimMove);
                if (!isInUp) {
                    ILog.p("~~~~ getScrollY() - initScroll " + (getScrollY() - initScroll) + "," + (getScrollY() - initScroll + topHideHeight > aimMove) + " drag_Up " + drag_Up);
                    // Snaps up when the content is scrolled past the baseline, the scroll plus
                    // topHideHeight exceeds aimMove, and the last move was upward. With initScroll
                    // 0, aimMove 600 and topHideHeight 200, a release at 450 passes (650 > 600)
                    // and animates by 150 to reach 600.
                    if (getScrollY() - initScroll > 0&&getScrollY() - initScroll + topHideHeight > aimMove && drag_Up) {

                        smoothScrollByScrollerBottom(-getScrollY() + initScroll + aimMove);
                        isInUp = true;
                        intercept = false;
                    }
                    // A pull below the baseline animates back to it. If neither case applies, the
                    // content stays where it was released.
                    if (getScrollY() - initScroll < 0) {
                        smoothScrollByScrollerBottom(-getScrollY() + initScroll);
                    }
                }
                break;


            default:
                break;

        }
        return canTouch;
    }

    private boolean drag_Up = true;

    /**
     * Length in milliseconds of each snap animation.
     */
    private final int ANIM_DURATION = 1500;

    private void smoothScrollByScroller(int delayY) {
        mScroller.startScroll(0, getScrollY() + initScroll, 0, delayY, ANIM_DURATION);
        invalidate();
    }

    private void smoothScrollByScrollerBottom(int bottom) {
        // bottom is a distance, not a target: the scroll starts at the current scrollY and moves
        // by that amount.
        mScroller.startScroll(0, getScrollY(), 0, bottom, ANIM_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs during each draw and keeps stepping the Scroller and asking for new frames until
        // the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mChildCount = getChildCount();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int l = getPaddingLeft();
        int r = getPaddingRight();
        View childOne = getChildAt(0);
        // With no children, the layout params' width and height are used as given, or 0 by 0 when
        // there are none.
        if(mChildCount == 0){
            LayoutParams lpScreen = getLayoutParams();
            if (lpScreen != null){
                setMeasuredDimension(lpScreen.width,lpScreen.height);
            }else{
                setMeasuredDimension(0,0);
            }

        }else{
            // When neither mode is AT_MOST, the size set by super.onMeasure stays.
            if(heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST){
                ILog.p("~1111111");
                // The width counts each child as wide as the first one: padding plus first child
                // width times the child count.
                setMeasuredDimension((l + childOne.getMeasuredWidth() * mChildCount + r), getChildMaxHeight());
            }else if(heightMode == MeasureSpec.AT_MOST){
                ILog.p("~2222222");
                setMeasuredDimension(widthSize,getChildMaxHeight());
            }else if(widthMode == MeasureSpec.AT_MOST){
                ILog.p("~3333333");
                setMeasuredDimension((l + childOne.getMeasuredWidth() * mChildCount + r),heightSize);
            }

        }
    }

    private int getChildMaxHeight() {
        int max = 0;
        for (int i = 0; i < mChildCount; i++) {
            View child = getChildAt(i);
            // GONE children are skipped; if none is visible the height is 0.
            if(child.getVisibility() != View.GONE){
                int h = child.getMeasuredHeight();
                if (h > max)
                    max = h;
            }

        }
        return max;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cl = 0 ;

        // Children are placed from x = 0 without padding, and GONE children take no space.
        for (int i = 0; i < mChildCount; i++) {

            View childView = getChildAt(i);

            if(childView.getVisibility() != View.GONE){
                int cr = cl + childView.getMeasuredWidth();
                int cb = 0 + childView.getMeasuredHeight();
                // children are laid out side by side, all aligned to the top
                childView.layout(cl, 0, cr, cb);
                cl = cr;
            }

        }
    }

    /**
     * Chooses how the raised state intercepts downward moves in onInterceptTouchEvent.
     */
    public void setWhenUpSetIntercept(boolean whenUpSetIntercept) {
        this.whenUpSetIntercept = whenUpSetIntercept;
    }
}
