/*
 * Draws a coupon-shaped background: a rectangle with rounded corners and a triangular notch cut
 * into each side at a dividing line, filled with bg_color. When selected, the same outline is
 * stroked in bg_selected_color. The constructor reads colours and sizes from styled attributes,
 * onSizeChanged records the padded size and builds a bitmap scaled to that height, and onDraw
 * rebuilds the path from those sizes on every draw. selected() and resetImgId() change state and
 * call invalidate() so the shape is redrawn.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soldebex.app.user.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CouponItemBg extends View {
    protected int bg_resources_id = 0;
    protected int bg_resources_color = 0;
    protected int bg_selected_color = 0;
    protected int bg_color = 0;
    protected int segment_color = 0;
    protected Paint paint, paint_bg, paint_img,segment_paint;
    protected Path path_rectangle, path_line;
    /**
     * triangle_width is how far each side notch reaches inward; triangle_height is the notch's
     * vertical extent, split evenly above and below the dividing line.
     */
    private int triangle_width, triangle_height;
    /**
     * Fixed at 5 dp in the constructor; the diameter is the side of the square each corner arc is
     * fitted into.
     */
    private int radius, diameter;//圆的半径和直径
    /**
     * Zero until the first onSizeChanged, so the path is degenerate before layout.
     */
    private int width, height;//View的宽和高
    private Context context;
    private boolean is_selected;
    private Bitmap bitmap_img;
    /**
     * Distance from the bottom edge up to the dividing line that the notches sit on.
     */
    private int segment_height;

    public boolean isIs_selected() {
        return is_selected;
    }

    public CouponItemBg(Context context) {
        this(context, null);
    }

    public CouponItemBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponItemBg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_bg = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_img = new Paint();
        segment_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path_rectangle = new Path();
        path_line = new Path();

        // The attributes are read by raw index into the styleable array, so each index must match
        // the position of the attribute declared in R.styleable.CouponItemBg.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponItemBg);
        is_selected = typedArray.getBoolean(3, false);
        bg_resources_id = typedArray.getResourceId(1, R.mipmap.img_bg_book);
        bg_selected_color = typedArray.getColor(6, ContextCompat.getColor(context, R.color.selected_orange));
        bg_resources_color = typedArray.getColor(6, ContextCompat.getColor(context, R.color.img_orange));
        bg_color = typedArray.getColor(0, ContextCompat.getColor(context, R.color.color_white));
        segment_color = typedArray.getResourceId(4, R.color.color_gray_7f);
        // The dimension values are read as pixel sizes; with no attribute set they become 5,
        // 10 and 30 dp.
        triangle_width = typedArray.getDimensionPixelSize(8, AutoSizeUtils.dp2px(context, 5));
        triangle_height = typedArray.getDimensionPixelSize(7, AutoSizeUtils.dp2px(context, 10));
        segment_height = typedArray.getDimensionPixelSize(5, AutoSizeUtils.dp2px(context, 30));
        // Every read happens before recycle(); the TypedArray must not be touched after this.
        typedArray.recycle();

        segment_paint.setColor(segment_color);
        paint_bg.setColor(bg_color);
        paint.setColor(bg_selected_color);
        // The corner radius does not come from an attribute; only the notch and segment sizes do.
        radius = AutoSizeUtils.dp2px(context, 5);
        diameter = radius * 2;
    }
    //当View大小改变的时候调用的方法
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w - getPaddingLeft() - getPaddingRight();
        height = h - getPaddingTop() - getPaddingBottom();
        // Rebuilt on each size change because the scale factor in resetMap depends on the new
        // height.
        bitmap_img = resetMap(getBitMap(bg_resources_id));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setPath(canvas);
    }

    private void setPath(Canvas canvas) {
        // Y of the dividing line; e.g. height 120 px and segment_height 30 px give 90, and a 10 px
        // triangle_height spans the notch from 85 to 95 (odd heights lose one pixel to integer
        // halving).
        int top_height = height - segment_height;
        // Drawing goes to an offscreen layer bounded by the content size; the restore() at the end
        // composites it back.
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        path_rectangle.reset();
        // On an empty path arcTo starts at the arc's first point, (0, radius), so the outline
        // begins on the left edge and runs clockwise round the top-left corner.
        path_rectangle.arcTo(new RectF(0, 0, diameter, diameter), -180, 90);
        path_rectangle.lineTo(width - radius, 0);
        path_rectangle.arcTo(new RectF(width - diameter, 0, width, diameter), -90, 90);
        // Right-hand notch: down to half a notch above the line, in to the tip at width -
        // triangle_width, then back out to the edge.
        path_rectangle.lineTo(width, top_height - triangle_height / 2);
        path_rectangle.lineTo(width - triangle_width, top_height);
        path_rectangle.lineTo(width, top_height + triangle_height / 2);
        path_rectangle.lineTo(width, height - radius);
        path_rectangle.arcTo(new RectF(width - diameter, height - diameter, width, height), 0, 90);
        path_rectangle.lineTo(radius, height);
        path_rectangle.arcTo(new RectF(0, height - diameter, diameter, height), 90, 90);
        // Left-hand notch, mirrored, walked upward since the path is now on its way back to the
        // top.
        path_rectangle.lineTo(0, top_height + triangle_height / 2);
        path_rectangle.lineTo(triangle_width, top_height);
        path_rectangle.lineTo(0, top_height - triangle_height / 2);
        // This ends at (0, radius), the point the first arc began from, so the outline meets
        // itself.
        path_rectangle.lineTo(0, radius);

        // The fill colour is reapplied on each draw.
        paint_bg.setColor(bg_color);
        canvas.drawPath(path_rectangle, paint_bg);
        // The 1 dp stroke is centred on the path, so it overlaps the fill edge.
        if (is_selected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(AutoSizeUtils.dp2px(context, 1.0f));

            paint.setColor(bg_selected_color);
            canvas.drawPath(path_rectangle, paint);
        }
        canvas.restore();
    }

    /**
     *
     * @param resources_id 图片ID
     */
    private Bitmap getBitMap(int resources_id) {
        Bitmap bitmap = null;
        Canvas canvas = null;
        try {
            // Above API 21 the drawable (which may be a vector) is rendered into an ARGB_8888
            // bitmap at its intrinsic size; otherwise the resource is decoded directly. A drawable
            // with no intrinsic size makes createBitmap throw, which the catch turns into a null
            // result.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                Drawable drawable = ContextCompat.getDrawable(context, resources_id);
                if (drawable == null) {
                    return null;
                }

                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), resources_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 根据当前展示界面修改图片的 大小
     */
    private Bitmap resetMap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Both axes use the same factor, so the aspect ratio is kept; e.g. a 300×200 bitmap with a
        // height of 100 gives 0.5 and becomes 150×100.
        float scale = height/(float) bitmap.getHeight();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);
        // The last argument enables filtering, which smooths the scaled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    /**
     * Both colour arguments are colour resource ids, resolved here; the second becomes the outline
     * colour used when selected.
     */
    public void resetImgId(int resource_id, int bg_color, int bg_resources_color) {
        this.bg_resources_id = resource_id;
        this.bg_selected_color = ContextCompat.getColor(context, bg_color);
        this.bg_resources_color = ContextCompat.getColor(context, bg_resources_color);
        invalidate();
    }

    /**
     * Only the outline depends on this flag; the fill is drawn either way.
     */
    public void selected(boolean is_selected) {
        this.is_selected = is_selected;
        invalidate();
    }
}
