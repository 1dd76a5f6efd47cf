/*
 * Places a circle icon and a stroke-outlined text side by side in a horizontal LinearLayout and
 * reports where the icon's centre lies as fractional anchors. Both children are created once in
 * init. showTextLeft swaps their order by removing and re-adding the same views with adjusted
 * margins. getAnchorX uses measured widths, so it only gives a usable value after layout.
 */
package com.amap.pickupspot.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.amap.pickupspot.utils.PickupUtils;

/**
 * 推荐点视图类
 */
public class RecommendSpotView extends LinearLayout {
    private Context context;
    private CircleImageView circleImage;
    private StrokeTextView strokeText;
    private float anchorX = 0.0F;
    private float anchorY = 0.0F;
    private boolean textLeft = false;
    private int textMargin;
    private LayoutParams circleParams;
    private LayoutParams textParams;

    /**
     * 推荐点视图类构造函数
     *
     * @param context 视图上下文
     */
    public RecommendSpotView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // The icon-to-text gap comes from PickupUtils.dpToPx(context) and stays fixed after
        // construction.
        textMargin = PickupUtils.dpToPx(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ));
        setGravity(Gravity.CENTER_VERTICAL);

        // 初始化圆形图标
        circleImage = new CircleImageView(context);
        circleParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        // 初始化文本视图
        strokeText = new StrokeTextView(context);
        textParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        // 初始化布局
        layoutChildren();
    }

    /**
     * The first child gets a zero left margin and the second gets textMargin. Resetting the first
     * to 0 matters because the same LayoutParams objects are reused on every relayout.
     */
    private void layoutChildren() {
        if (textLeft) {
            // 先布局文字，再布局图标
            textParams.leftMargin = 0;
            addView(strokeText, textParams);

            circleParams.leftMargin = textMargin;
            addView(circleImage, circleParams);
        } else {
            // 先布局图标，再布局文字
            circleParams.leftMargin = 0;
            addView(circleImage, circleParams);

            textParams.leftMargin = textMargin;
            addView(strokeText, textParams);
        }
    }

    /**
     * 获取圆形图像视图
     * @return CircleImageView对象
     */
    public CircleImageView getCircleImageView() {
        return circleImage;
    }

    /**
     * 获取描边文本视图
     * @return StrokeTextView对象
     */
    public StrokeTextView getStrokeTextView() {
        return strokeText;
    }

    /**
     * 获取x轴的锚点位置
     * @return x轴的锚点位置
     */
    public float getAnchorX() {
        // Gives the icon centre as a fraction of this view's width. With width 200 and icon 20, it
        // is 10/200 = 0.05 when the icon comes first, or (200 - 10)/200 = 0.95 with text on the
        // left. Before layout both widths are 0 and the float division gives NaN.
        int width = this.getWidth();
        float circleWidth = (float) circleImage.getWidth();
        float halfCircleWidth = circleWidth / 2;
        if (textLeft) {
            anchorX = (width - halfCircleWidth) / width;
        } else {
            anchorX = halfCircleWidth / width;
        }
        return anchorX;
    }

    /**
     * 获取y轴的锚点位置
     * @return y轴的锚点位置
     */
    public float getAnchorY() {
        // Always 0.5, since CENTER_VERTICAL gravity centres the icon at half the row's height.
        anchorY = 0.5F;
        return anchorY;
    }

    /**
     * 决定文本是否显示在左边
     * @param bool true表示文本显示在左边，false则在右边
     */
    public void showTextLeft(boolean bool) {
        // Rebuilds only when the side actually changes, so repeated calls with the same value
        // leave the children untouched.
        if (textLeft != bool) {
            textLeft = bool;
            relayout();
        }
    }

    /**
     * 重新布局
     */
    private void relayout() {
        removeAllViews();
        layoutChildren();
    }
}
