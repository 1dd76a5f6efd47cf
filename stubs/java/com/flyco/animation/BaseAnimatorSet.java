// Replacement for the FlycoAnimation base type, written for this app (called members only); own code written from its callers.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/** An Animator-based enter or exit animation played on a view. */
public abstract class BaseAnimatorSet {

    protected long duration = 500;

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Fills the set with the animators for this view. */
    protected abstract void setAnimation(AnimatorSet set, View view);

    /** Plays on the view; onEnd (may be null) runs when the animation ends or is cancelled. */
    public void playOn(View view, final Runnable onEnd) {
        AnimatorSet set = new AnimatorSet();
        setAnimation(set, view);
        set.setDuration(duration);
        if (onEnd != null) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.run();
                }
            });
        }
        set.start();
    }
}
