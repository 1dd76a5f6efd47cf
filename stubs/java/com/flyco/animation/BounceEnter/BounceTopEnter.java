// Replacement for the FlycoAnimation BounceTopEnter, written for this app (called members only); own code written from its callers.
package com.flyco.animation.BounceEnter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.flyco.animation.BaseAnimatorSet;

/** Drops the view in from above the screen with a small bounce, fading in. */
public class BounceTopEnter extends BaseAnimatorSet {

    @Override
    protected void setAnimation(AnimatorSet set, View view) {
        float from = -view.getResources().getDisplayMetrics().heightPixels / 2f;
        ObjectAnimator move = ObjectAnimator.ofFloat(view, "translationY", from, 0);
        move.setInterpolator(new OvershootInterpolator(1.5f));
        set.playTogether(move, ObjectAnimator.ofFloat(view, "alpha", 0, 1));
    }
}
