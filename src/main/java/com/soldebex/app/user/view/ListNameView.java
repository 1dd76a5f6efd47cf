/*
 * Shows a vertical list of strings as equal-sized text rows and reports which row was pressed.
 * setStringList measures every string with the shared TextPaint. setClickArea then sizes every row
 * to the widest and tallest text plus padding, resizes the view's layout params to hold all rows,
 * and builds a Rect for drawing and a Region for hit testing for each row, both in the order of
 * the strings. onDraw paints each string centred in its Rect, and onTouchEvent maps a press to a
 * row index and passes that index and its string to the listener.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.soldebex.app.user.R;
import com.soldebex.app.user.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

public class ListNameView extends View {
    private Context context;
    private TextPaint textPaint;
    /**
     * Width of one row minus padding_left. It is set by setClickArea, read through getThis_width,
     * and stays zero until a non-empty list is set.
     */
    private int this_width = 0;
    /**
     * Row bounds used for drawing. regionList holds the same bounds as Regions for touch lookup,
     * and both follow the order of strings.
     */
    protected List<Rect> rectList;
    /**
     * One entry per string, in list order, holding its measured text size and the shared row size.
     * It is null after an empty list.
     */
    protected List<DemonSize> demonSizes;

    /**
     * Raw text heights and widths, sorted ascending by setClickArea so the last entry is the
     * maximum. After sorting, their order no longer matches demonSizes.
     */
    protected List<Integer> demonHeights;
    protected List<Integer> demonWidths;
    protected List<Region> regionList;

    protected int width;
    protected int height;
    /**
     * Padding in pixels around each text cell, kept apart from the View's own padding.
     */
    private int padding_left;
    private int padding_right;
    private int padding_top;
    private int padding_bottom;

    public ListNameView(Context context) {
        this(context, null);
    }

    public ListNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.btn_next_color));
        textPaint.setTextSize(AppUtils.sp2px(context, 10));
        regionList = new ArrayList<>();
        // This runs the override, which sets all four paddings to zero pixels. The next two lines
        // then set 5dp on the sides and 2dp on top and bottom.
        setPadding(0, 0, 0, 0);
        padding_left = padding_right = AppUtils.dip2px(context, 5);
        padding_top = padding_bottom = AppUtils.dip2px(context, 2);
        // Clearing this flag makes the framework call onDraw, so the row text is drawn.
        setWillNotDraw(false);
    }

    /**
     * Treats the four values as dp and stores them in pixels for the text cells. It does not call
     * super, so the View's own padding, as read by getPaddingLeft and the like, stays as it was.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        padding_left = AppUtils.dip2px(context, left);
        padding_right = AppUtils.dip2px(context, right);
        padding_top = AppUtils.dip2px(context, top);
        padding_bottom = AppUtils.dip2px(context, bottom);
    }

    /**
     * Callback for a pressed row: position is the row index and name is the string at that index.
     */
    public interface onClickItem {
        void click(int position, String name);
    }

    private onClickItem listener;

    public void setListener(onClickItem listener) {
        this.listener = listener;
    }

    /**
     * Appends one entry to each of the three parallel lists. They are created lazily;
     * setStringList drops them first, so a new list does not keep the old entries.
     */
    private void measureText(String name) {
        Rect rect = new Rect();
        // getTextBounds gives the smallest box around the drawn glyphs, so height and width are
        // the inked extent rather than the font's line height.
        textPaint.getTextBounds(name, 0, name.length(), rect);
        if (demonSizes == null) {
            demonSizes = new ArrayList<>();
        }
        if (demonHeights == null) {
            demonHeights = new ArrayList<>();
        }
        if (demonWidths == null) {
            demonWidths = new ArrayList<>();
        }
        int height = rect.bottom - rect.top;
        int width = rect.right - rect.left;
        demonSizes.add(new DemonSize(height, width, name));
        demonHeights.add(height);
        demonWidths.add(width);
    }

    public int getThis_width() {
        return this_width;
    }

    /**
     * With no measured strings, the rows and click regions are simply cleared.
     */
    private void setClickArea() {
        if (demonSizes == null) {
            regionList = new ArrayList<>();
            rectList = new ArrayList<>();
            invalidate();
            return;
        }
        // every item takes the size of the tallest and widest text plus padding
        Collections.sort(demonHeights, new ThisCompactor());
        Collections.sort(demonWidths, new ThisCompactor());
        // For example, with 10 px side padding, 4 px top and bottom padding, widths 30, 50 and 40,
        // and heights 12, 14 and 13, every row becomes 70 by 22 px.
        for (DemonSize size : demonSizes) {
            size.setHeight_true(demonHeights.get(demonHeights.size() - 1) + padding_top + padding_bottom);
            size.setWidth_true(demonWidths.get(demonWidths.size() - 1) + padding_left + padding_right);
        }
        // Total height is the row height times the number of strings, 22 * 3 = 66 in the example;
        // demonSizes has one entry per string, so the counts agree.
        int this_height = (demonHeights.get(demonHeights.size() - 1) + padding_top + padding_bottom) * strings.size();
        int this_width = demonWidths.get(demonWidths.size() - 1) + padding_left + padding_right;
        // New params of the matching parent type replace the current ones. With any other params
        // type, or none yet, the view keeps its size and only the rows are rebuilt.
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            setLayoutParams(new RelativeLayout.LayoutParams(this_width, this_height));
        }
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            setLayoutParams(new LinearLayout.LayoutParams(this_width, this_height));
        }
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            setLayoutParams(new FrameLayout.LayoutParams(this_width, this_height));
        }
        // The stored value drops padding_left, 70 - 10 = 60 in the example.
        this.this_width = this_width - padding_left;
        regionList = new ArrayList<>();
        rectList = new ArrayList<>();
        int index = 0;
        for (DemonSize size : demonSizes) {
            // bottom holds the row's upper y edge and top its lower one. With rows 22 px high,
            // index 2 spans y 44 to 66, and every row starts at x 0.
            int bottom = size.getHeight_true() * index;
            int top = size.getHeight_true() * (index + 1);
            int right = size.getWidth_true();
            // The Region and the Rect share bounds; getPosition tests the Region.
            Region region = new Region(0, bottom, right, top);
            Rect rect = new Rect(0, bottom, right, top);
            regionList.add(region);
            rectList.add(rect);
            index++;
        }
        invalidate();
    }

    private void drawText(Canvas canvas, Rect rect, DemonSize size) {
        // dx centres the text in the row: (70 - 30) / 2 = 20 for a word 30 px wide.
        int dx = (size.getWidth_true() - size.getWidth()) / 2;
        // The baseline sits half the row height plus half the text height below the row top: (22 +
        // 12) / 2 = 17, so row 1, whose top is 22, draws at y 39.
        int dy = (size.getHeight_true() + size.getHeight()) / 2;
        int baseY = dy + rect.top;
        canvas.drawText(size.getS(), dx, baseY, textPaint);
    }

    private List<String> strings;

    /**
     * Replaces the whole content. The size lists are dropped so measureText starts fresh, then
     * every string is measured in order and the rows are rebuilt. The list must not be null, since
     * it is iterated here, and getPosition later reads names from this same list object.
     */
    public void setStringList(List<String> strings) {
        this.strings = strings;
        demonSizes = null;
        demonHeights = null;
        demonWidths = null;
        for (String s : strings) {
            measureText(s);
        }
        setClickArea();
    }

    /**
     * Stores the view size less the View's own padding.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w - getPaddingLeft() - getPaddingRight();
        height = h - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a list is set or while it is empty. Otherwise demonSizes and
        // rectList have the same length, so index stays in range.
        if (strings == null || strings.size() <= 0) {
            return;
        }
        int index = 0;
        for (DemonSize size : demonSizes) {
            Rect rect = rectList.get(index);
            drawText(canvas, rect, size);
            index++;
        }
    }

    /**
     * Only ACTION_DOWN is handled here. Returning true for it keeps the rest of the gesture coming
     * to this view, and every other action goes to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        if (listener != null) {
            int X = (int) event.getX();
            int Y = (int) event.getY();
            // The row is chosen as soon as the finger goes down, without waiting for it to lift.
            getPosition(X, Y);
        }
        return true;
    }

    /**
     * Walks the regions in row order and calls the listener for the first one that contains the
     * point. Rows do not overlap, so at most one matches, and a point outside every row does
     * nothing. The counter i is also the index into strings.
     */
    private void getPosition(int x, int y) {
        if (regionList == null || regionList.size() <= 0) {
            return;
        }
        int i = 0;
        for (Region region : regionList) {
            if (region.contains(x, y)) {
                listener.click(i, strings.get(i));
                return;
            }
            i++;
        }
    }

    /**
     * Orders integers ascending, so a sorted list ends with its maximum.
     */
    private class ThisCompactor implements Comparator<Integer> {
        @Override
        public int compare(Integer o1, Integer o2) {
            return Integer.compare(o1, o2);
        }
    }

    /**
     * Size record for one string: height and width are its text bounds, and height_true and
     * width_true are the shared row size set by setClickArea. Lombok generates the accessors,
     * equals, hashCode and toString from these fields.
     */
    @ToString
    @EqualsAndHashCode
    @Getter
    @Setter
    private class DemonSize {
        private int height;
        private int width;
        private int height_true;
        private int width_true;
        private String s;

        private DemonSize(int height, int width, String s) {
            this.height = height;
            this.width = width;
            this.s = s;
        }
    }
}
