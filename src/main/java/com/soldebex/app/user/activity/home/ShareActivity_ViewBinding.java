/*
 * Connects ShareActivity's annotated fields and its clickView handler to views in the inflated
 * layout. The constructor finds each view by id, and a missing required view throws. It keeps
 * every clickable view in a field so unbind can later detach the listeners. Every listener
 * forwards the clicked view to clickView. unbind nulls the activity fields and these references,
 * and a second call throws.
 */
package com.soldebex.app.user.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View tvInstrView;
  private View imgWexinView;
  private View pengyouquanView;
  private View imgPengyouquanView;
  private View weixinView;
  private View backView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.image_share_bg = Utils.findRequiredViewAsType(source, R.id.image_share_bg, "field 'image_share_bg'", ImageView.class);
    View view;
    // tv_instr is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_instr, "field 'tv_instr' and method 'clickView'");
    target.tv_instr = Utils.castView(view, R.id.tv_instr, "field 'tv_instr'", TextView.class);
    tvInstrView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until a reset posted
    // after the first click runs. A quick double tap therefore reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The remaining five views only carry the click handler, so they are stored for unbinding but
    // never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.img_wexin, "method 'clickView'");
    imgWexinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pengyouquan, "method 'clickView'");
    pengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pengyouquan, "method 'clickView'");
    imgPengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin, "method 'clickView'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // Nulling target first makes a repeated unbind hit this check instead of calling
    // setOnClickListener on already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_top = null;
    target.image_share_bg = null;
    target.tv_instr = null;

    tvInstrView.setOnClickListener(null);
    tvInstrView = null;
    imgWexinView.setOnClickListener(null);
    imgWexinView = null;
    pengyouquanView.setOnClickListener(null);
    pengyouquanView = null;
    imgPengyouquanView.setOnClickListener(null);
    imgPengyouquanView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
