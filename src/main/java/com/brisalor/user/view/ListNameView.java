/*
 * Lays out a list of strings as a vertical stack of equal-sized rows and reports which row was
 * tapped. setStringList measures each string with the shared TextPaint. setClickArea then gives
 * every row the largest text height and width plus inner padding, forces the layout params to one
 * row's width by the total row height, and builds one Rect and one Region per row. onDraw centres
 * each string horizontally in its Rect. On ACTION_DOWN the touch point is matched against the
 * Regions to call the listener with the row index and string.
 */
package com.brisalor.user.view;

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

import com.brisalor.user.R;
import com.brisalor.user.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lombok.Data;
import lombok.ToString;

public class ListNameView extends View {
    private Context context;
    protected int width;
    protected int height;

    /**
     * Inner padding in pixels, added around the tallest and widest text to get the row size; these
     * fields are separate from the framework padding read in onSizeChanged.
     */
    private int padding_left ;
    private int padding_right ;
    private int padding_bottom ;
    private int padding_top ;

    /**
     * One Region and one Rect per row, in the same order as the strings, so index i of each list
     * is row i.
     */
    protected List<Region> regionList;
    protected List<Rect> rectList;
    /**
     * Per-string measurements; the height and width lists hold the same values separately so they
     * can be sorted without reordering the rows.
     */
    protected List<DemonSize> demonSizes;
    protected List<Integer> demonHeights;
    protected List<Integer> demonWidths;

    private TextPaint textPaint;

    private List<String> strings;
    private onClickItem listener;

    /**
     * Row width after setClickArea, reduced by padding_left once the layout params are set; it
     * stays 0 until a list is set.
     */
    private int this_width = 0;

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
        //设置默认字体大小
        textPaint.setColor(ContextCompat.getColor(context, R.color.btn_next_color));
        textPaint.setTextSize(AppUtils.sp2px(context, 10));

        regionList = new ArrayList<>();

        setPadding(0,0,0,0);
        // These pixel values replace whatever the setPadding call above stored.
        int lr_padding = AppUtils.dip2px(context, 5);
        int tb_padding = AppUtils.dip2px(context, 2);
        padding_left = lr_padding;
        padding_right = lr_padding;
        padding_top = tb_padding;
        padding_bottom = tb_padding;

        // Clearing this flag makes the framework call onDraw, so the row text is drawn.
        setWillNotDraw(false);


    }

    /**
     * Values are taken as dp and stored in pixels in the row padding fields; the framework padding
     * is not changed by this override.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom){
        padding_left = AppUtils.dip2px(context, left);
        padding_right = AppUtils.dip2px(context, right);
        padding_top = AppUtils.dip2px(context, top);
        padding_bottom = AppUtils.dip2px(context, bottom);
    }

    /**
     * 回调数据
     */
    public void setListener(onClickItem listener) {
        this.listener = listener;
    }

    /**
     * 测量文字的尺寸
     */
    private void measureText(String text) {
        // Text bounds give the tight ink box of the string, so the height depends on the glyphs in
        // that string rather than on the font's line height.
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        int textSizeHeight = rect.bottom - rect.top;
        int textSizeWidth = rect.right - rect.left;
        if (demonSizes == null) {
            demonSizes = new ArrayList<>();
        }
        if (demonHeights == null) {
            demonHeights = new ArrayList<>();
        }
        if (demonWidths == null) {
            demonWidths = new ArrayList<>();
        }
        demonSizes.add(new DemonSize(textSizeHeight, textSizeWidth, text));
        demonHeights.add(textSizeHeight);
        demonWidths.add(textSizeWidth);
    }

    public int getThis_width(){
        return this_width;
    }

    /**
     * 找到最大的一个ITEM的HEIGHT,作为标准高度,同理,找到最大的ITEM 的Width,作为标准宽度
     */
    private void setClickArea() {
        // With no measured strings, the rows and click regions are simply cleared.
        if (demonSizes == null) {
            regionList = new ArrayList<>();
            rectList = new ArrayList<>();
            invalidate();
            return;
        }
        // Both lists are sorted ascending, so the last element is the maximum.
        Collections.sort(demonHeights, new ThisCompactor());
        Collections.sort(demonWidths, new ThisCompactor());

        // Every row gets the same size: a tallest text of 20 px with top and bottom padding of 4
        // px gives height_true 28, and a widest text of 60 px with side padding of 10 px gives
        // width_true 80.
        for (DemonSize demonSize : demonSizes) {
            demonSize.setHeight_true(demonHeights.get(demonHeights.size() - 1) + padding_top + padding_bottom);
            demonSize.setWidth_true(demonWidths.get(demonWidths.size() - 1) + padding_left + padding_right);
        }

        /**
         * 指定好整个VIEW的高度和宽度
         */
        int this_height = (demonHeights.get(demonHeights.size() - 1)+ padding_top + padding_bottom) * strings.size();
        // With the numbers above and three strings, the view is forced to 80 by 84 px.
        this_width = demonWidths.get(demonWidths.size() - 1) + padding_left + padding_right;

        //强制指定该view的宽度和高度
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            // Only these three parent param types are replaced; under any other parent the view
            // keeps its current size.
            setLayoutParams(new RelativeLayout.LayoutParams(this_width, this_height));
        }
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            setLayoutParams(new LinearLayout.LayoutParams(this_width, this_height));
        }
        if(getLayoutParams() instanceof FrameLayout.LayoutParams){
            setLayoutParams(new FrameLayout.LayoutParams(this_width, this_height));
        }

        //去除左侧padding的值
        this_width = this_width - padding_left  ;


        regionList = new ArrayList<>();
        rectList = new ArrayList<>();
        int i = 0 ;
        for (DemonSize size : demonSizes) {
            // Row i spans from height_true*i to height_true*(i+1), so three 28 px rows cover 0-28,
            // 28-56 and 56-84.
            Region region = new Region(0, size.getHeight_true() * i, size.getWidth_true(), size.getHeight_true() * (i + 1));
            Rect rect = new Rect(0, size.getHeight_true() * i, size.getWidth_true(), size.getHeight_true() * (i + 1));
            regionList.add(region);
            rectList.add(rect);
            i++ ;
        }

        invalidate();

    }

    /**
     * 根据最大的  width 和 height  计算出 剩余的空间
     */
    private void drawText(Canvas canvas, Rect rect, DemonSize demonSize) {
        // x is the left gap that centres the text, e.g. (80-40)/2 = 20. y is the baseline: half of
        // the row height plus the text height, offset by the row top. For row 1 with text height
        // 20 this gives (28+20)/2 + 28 = 52.
        canvas.drawText(demonSize.getS(),
                (demonSize.getWidth_true() - demonSize.getWidth()) / 2,
                (demonSize.getHeight_true() + demonSize.getHeight()) / 2 + rect.top, textPaint);
    }


    /**
     * Setting the lists to null makes measureText create fresh ones; for an empty list they stay
     * null, and setClickArea then clears the rows.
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

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w - getPaddingLeft() - getPaddingRight();
        height = h - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // demonSizes and rectList come from the same setStringList call, so the position index
        // stays in range.
        if (strings != null && strings.size() > 0) {
            int position = 0 ;
            for (DemonSize size : demonSizes) {
                drawText(canvas, rectList.get(position), size);
                position++ ;
            }
        }
    }

    /**
     * 点击事件的处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    getPosition(x, y);
                }
                // The down event is consumed even when there is no listener or no hit, so the
                // later events of the gesture still reach this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 判断那一块区域被点击
     */
    private void getPosition(int x, int y) {
        if (regionList != null && regionList.size() > 0) {
            int position = 0 ;
            for (Region region : regionList) {
                // The first region that contains the point wins; a touch outside every row calls
                // nothing.
                if (region.contains(x, y)) {
                    listener.click(position,strings.get(position));
                    return;
                }
                position++ ;
            }
        }
    }

    //点击事件的回调
    public interface onClickItem {
        void click(int position, String content);
    }


    /**
     * height and width are the measured text size, height_true and width_true are the shared row
     * size set in setClickArea, and s is the row's string. Lombok generates the getters and
     * setters used above.
     */
    @Data
    @ToString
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

    /**
     * Plain ascending integer order, so after sorting the last element is the largest.
     */
    private class ThisCompactor implements Comparator<Integer> {
        @Override
        public int compare(Integer o1, Integer o2) {
            return Integer.compare(o1, o2);
        }
    }

}
