/*
 * Draws a row of star icons and fills part of them from left to right to show a score, which a
 * touch or drag along the row can also set. The constructors read the sizes and two drawables from
 * XML attributes. The filled drawable is drawn into one star-sized bitmap and used as a paint
 * shader, so each filled area is painted by drawing a rectangle with that paint. setStarMark
 * rounds the score, notifies the listener and redraws. onTouchEvent turns the finger's x position
 * into a score and passes it through setStarMark.
 */
package com.soldebex.app.user.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.soldebex.app.user.R;

public class MyStarBar extends View {

    private Drawable starEmptyDrawable;// star empty
    /**
     * Filled star drawn into a bitmap of starSize by drawableToBitmap; it is only ever drawn
     * through the paint's shader.
     */
    private Bitmap starFillBitmap;
    private int starSize;
    private int starDistance = 0; //星星间隔
    private int starCount = 5; //星星个数
    /**
     * Rounded score; it is 0 until the first setStarMark call and at least 1 after it.
     */
    private float starMark = 0;  //star score
    private Paint paint;
    private OnStarChangeListener onStarChangeListener;
    /**
     * Read only inside setStarMark, so changing it does not re-round a score that is already
     * stored.
     */
    private boolean integerMark = false; // star score set integer ?

    public MyStarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyStarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * init material
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        setClickable(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starDistance = (int) typedArray.getDimension(R.styleable.RatingBar_starDistance, 0);
        // The fallback 20 is used as a raw pixel value. starSize must be read before the fill
        // bitmap is created below, because drawableToBitmap sizes the bitmap from it.
        starSize = (int) typedArray.getDimension(R.styleable.RatingBar_starSize, 20);
        starCount = typedArray.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyDrawable = typedArray.getDrawable(R.styleable.RatingBar_starEmpty);
        Drawable starFillDrawable = typedArray.getDrawable(R.styleable.RatingBar_starFill);
        starFillBitmap = drawableToBitmap(starFillDrawable);
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        if (starFillBitmap != null) {
            // With CLAMP and a bitmap exactly starSize square, a rectangle drawn at the canvas
            // origin shows one whole star, and a narrower rectangle shows only its left part.
            Shader mShader = new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(mShader);
        }

    }

    /**
     * set star score to integer
     *
     * @param isIntegerMark
     */
    public void setIntegerMark(boolean isIntegerMark) {
        this.integerMark = isIntegerMark;
    }

    /**
     * set star score
     *
     * @param starMark
     */
    public void setStarMark(float starMark) {

        // Scores under 1 are raised to 1, so after any set at least one star is filled.
        if (starMark < 1) {
            starMark = 1;
        }
        if (integerMark) {
            // Math.round rounds halves up, so 2.5 becomes 3.
            this.starMark = Math.round(starMark);
        } else {
            // Rounds to one decimal: 3.47 becomes round(34.7) = 35, then 3.5.
            this.starMark = 1.0f * Math.round(starMark * 10) / 10;
        }

        // The listener fires on every call, even when the rounded score did not change.
        if (onStarChangeListener != null) onStarChangeListener.onStarChange(this.starMark);
        invalidate();
    }

    /**
     * /get score
     *
     * @return mark number
     */
    public float getStarMark() {
        return starMark;
    }

    /**
     * set the listener lister mark change
     *
     * @param onStarChangeListener
     */
    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    /**
     * reset view size
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size ignores the measure specs. For example, five 20 px stars with 10 px gaps give
        // 5*20 + 10*4 = 140 by 20.
        setMeasuredDimension((starSize * starCount + starDistance * (starCount - 1)), starSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Unless both images are present nothing is drawn, not even the empty stars.
        if (starFillBitmap == null || starEmptyDrawable == null) return;
        for (int i = 0; i < starCount; i++) {
            starEmptyDrawable.setBounds((starDistance + starSize) * i, 0, (starDistance + starSize) * i + starSize, starSize);
            starEmptyDrawable.draw(canvas);
        }
        if (starMark > 1) { //当前值大于1

            // The shader is tied to the canvas origin, so the code moves the canvas one slot at a
            // time with translate instead of offsetting the rectangle. The translations add up
            // through the loops.
            canvas.drawRect(0, 0, starSize, starSize, paint);
            if (starMark - (int) starMark == 0.0f) {//不存在半颗星情况
                // Whole score, e.g. 3: the star drawn above plus i = 1 and i = 2 here give three
                // full stars.
                for (int i = 1; i < starMark; i++) {
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
            } else { //含有半颗星情况下
                // Fractional score, e.g. 3.5: i = 1 and i = 2 pass the test i < 2.5, giving three
                // full stars. For 1.5 this loop does not run.
                for (int i = 1; i < starMark - 1; i++) {
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
                canvas.translate(starDistance + starSize, 0);
                // The last star is clipped to the fractional part, so for 3.5 it is 0.5 * starSize
                // wide.
                canvas.drawRect(0, 0, starSize * (1.0f * Math.round((starMark - (int) starMark) * 10) / 10), starSize, paint);
            }
        } else { //当前值不大于一
            // At a score of 1 or less, only the first star is filled, by that share of its width;
            // the initial score of 0 draws a zero-width rectangle.
            canvas.drawRect(0, 0, starSize * starMark, starSize, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float mark = 0;
        int x = (int) event.getX();
        if (x < 0) {
            x = 0;
        }
        if (x > getMeasuredWidth()) {
            x = getMeasuredWidth();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each star's share of the width includes its share of the gaps. In a 140 px view
                // with 5 stars, x = 70 gives 70 / 28 = 2.5.
                mark = (x * 1.0f) / ((getMeasuredWidth() * 1.0f) / starCount);
                setStarMark(mark);
                break;
            case MotionEvent.ACTION_MOVE:
                mark = (x * 1.0f) / ((getMeasuredWidth() * 1.0f) / starCount);
                setStarMark(mark);
                break;
        }
        invalidate();
        super.onTouchEvent(event);
        // Returning true for every action keeps the whole gesture coming to this view, so each
        // move keeps updating the score.
        return true;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, starSize, starSize);
        drawable.draw(canvas);
        return bitmap;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
