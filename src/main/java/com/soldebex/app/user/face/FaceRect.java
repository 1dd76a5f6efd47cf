/*
 * Holds a box, a point array and a score, plus a second raw box and point array.
 */
package com.soldebex.app.user.face;

import android.graphics.Point;
import android.graphics.Rect;

public class FaceRect {
    public Rect bound;
    public Point[] point;

    public float score;

    public Rect raw_bound;
    public Point[] raw_point;
    /**
     * Only the boxes are created here; both point arrays stay null until set.
     */
    public FaceRect(){
        bound = new Rect();
        raw_bound = new Rect();
    }

    @Override
    public String toString() {
        return bound.toString();
    }
}
