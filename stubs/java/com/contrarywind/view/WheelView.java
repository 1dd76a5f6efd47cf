// Replacement for the WheelView library's wheel, written for this app (called members only); own code written from its callers.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Vertical wheel: draws its adapter's items around a centre row, scrolls and flings by touch, snaps to
 * the nearest item and then reports that index to its OnItemSelectedListener.
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private String label;
    private float lineSpacingMultiplier = 2.0f;
    private int itemsVisible = 7;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOut = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Scroll position in items: 0 puts item 0 on the centre row. */
    private float pos;
    private boolean settling;
    private float lastY;
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private int minFling, maxFling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOut.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintOut.setColor(0xFFAAAAAA);
        paintLine.setColor(0xFFDDDDDD);
        paintLine.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        settling = false;
        pos = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        settling = false;
        int count = count();
        pos = count == 0 ? 0 : Math.max(0, Math.min(count - 1, currentItem));
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        int i = Math.round(pos);
        return cyclic ? Math.floorMod(i, count) : Math.max(0, Math.min(count - 1, i));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        pos = clampPos(pos);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOut.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOut.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        // This stub takes any positive multiplier as given and ignores a zero or negative one. The
        // WheelView library instead clamps the spacing into the range 1.0 to 4.0.
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            requestLayout();
            invalidate();
        }
    }

    /** Rows shown at once; an even count is raised to the next odd one so one row is centred. */
    public void setItemsVisibleCount(int count) {
        if (count < 1) {
            return;
        }
        itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return Math.max(1f, paintCenter.getTextSize() * lineSpacingMultiplier);
    }

    private float clampPos(float p) {
        int count = count();
        if (cyclic || count == 0) {
            return p;
        }
        return Math.max(0, Math.min(count - 1, p));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (paintCenter.getTextSize() * 6) + getPaddingLeft() + getPaddingRight();
        int h = (int) (itemHeight() * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, paintLine);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, paintLine);
        int count = count();
        if (count == 0) {
            return;
        }
        int half = itemsVisible / 2 + 1;
        for (int i = (int) Math.floor(pos) - half; i <= (int) Math.ceil(pos) + half; i++) {
            int index = i;
            if (cyclic) {
                index = Math.floorMod(i, count);
            } else if (i < 0 || i >= count) {
                continue;
            }
            Object item = adapter.getItem(index);
            String text = item == null ? "" : String.valueOf(item);
            boolean centre = Math.abs(i - pos) < 0.5f;
            Paint paint = centre ? paintCenter : paintOut;
            if (centre && label != null) {
                text = text + label;
            }
            float y = cy + (i - pos) * h;
            canvas.drawText(text, cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                settling = false;
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                pos = clampPos(pos - (event.getY() - lastY) / itemHeight());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float vy = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                settling = true;
                float h = itemHeight();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(vy) > minFling && count() > 0) {
                    int min = cyclic ? Integer.MIN_VALUE / 4 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 4 : (int) ((count() - 1) * h);
                    scroller.fling(0, Math.round(pos * h), 0, (int) -vy, 0, 0, min, max);
                } else {
                    snap();
                }
                invalidate();
                break;
        }
        return true;
    }

    private void snap() {
        float h = itemHeight();
        int from = Math.round(pos * h);
        scroller.startScroll(0, from, 0, Math.round(Math.round(pos) * h) - from, 200);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            pos = clampPos(scroller.getCurrY() / itemHeight());
            invalidate();
        } else if (settling) {
            if (Math.abs(pos - Math.round(pos)) * itemHeight() > 1f) {
                snap();
                invalidate();
                return;
            }
            pos = Math.round(pos);
            settling = false;
            invalidate();
            final int index = getCurrentItem();
            if (onItemSelectedListener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onItemSelectedListener.onItemSelected(index);
                    }
                });
            }
        }
    }
}
