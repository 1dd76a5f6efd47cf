/*
 * Links the three annotated fields of AfterScanQRcodeDialog to views by id and clears them again
 * on unbind. A view that is missing or has the wrong type makes the lookup fail with an error
 * naming the field.
 */
package com.soldebex.app.user.activity.intercity.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class AfterScanQRcodeDialog_ViewBinding implements Unbinder {
  private AfterScanQRcodeDialog target;

  public AfterScanQRcodeDialog_ViewBinding(AfterScanQRcodeDialog target) {
    // Searches the whole window of the dialog for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AfterScanQRcodeDialog_ViewBinding(AfterScanQRcodeDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.bt_ok = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'bt_ok'", Button.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AfterScanQRcodeDialog target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bt_ok = null;
    target.rl = null;
  }
}
