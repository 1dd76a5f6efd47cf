/*
 * ButterKnife binding that looks up the three marker views by id in the inflated layout and
 * assigns them to IconTravel's fields. unbind() nulls them again and may run only once; a second
 * call throws IllegalStateException.
 */
package com.brisalor.user.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class IconTravel_ViewBinding implements Unbinder {
  private IconTravel target;

  public IconTravel_ViewBinding(IconTravel target) {
    // The single-argument form searches the target view itself for the child views.
    this(target, target);
  }

  public IconTravel_ViewBinding(IconTravel target, View source) {
    this.target = target;

    target.round1 = Utils.findRequiredView(source, R.id.round1, "field 'round1'");
    target.circle_marker = Utils.findRequiredView(source, R.id.circle_marker, "field 'circle_marker'");
    target.rectangle_marker = Utils.findRequiredView(source, R.id.rectangle_marker, "field 'rectangle_marker'");
  }

  @Override
  public void unbind() {
    IconTravel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.round1 = null;
    target.circle_marker = null;
    target.rectangle_marker = null;
  }
}
