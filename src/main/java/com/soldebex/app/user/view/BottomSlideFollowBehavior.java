/*
 * A CoordinatorLayout behavior that makes its child depend on any LinearLayout sibling. Whenever
 * such a sibling changes, it pins the child 150 px below the parent's Y position.
 */
package com.soldebex.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSlideFollowBehavior extends CoordinatorLayout.Behavior<View> {

    public BottomSlideFollowBehavior(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    @Override

    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        // Any LinearLayout sibling counts as a dependency, not one particular view.
        return dependency instanceof LinearLayout;

    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Log.e("TAG", "onDependentViewChanged: " );

        // 固定在父布局顶部下方150px处
        child.setY(parent.getY()+150);
        // The base method returns false, so no change to the child's size or position is reported.
        return super.onDependentViewChanged(parent, child, dependency);
    }

}
