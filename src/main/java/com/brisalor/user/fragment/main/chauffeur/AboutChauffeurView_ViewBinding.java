/*
 * Binds AboutChauffeurView's fields from a root view and routes taps on five views to its
 * clickView, which picks the action by view id. The constructor fills four fields and attaches
 * five debouncing listeners; unbind clears the fields, detaches the listeners and throws if run a
 * second time.
 */
package com.brisalor.user.fragment.main.chauffeur;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class AboutChauffeurView_ViewBinding implements Unbinder {
  private AboutChauffeurView target;

  /**
   * One View field per clicked view, kept so unbind can detach its listener; of these, only
   * iv_chauffeur_delete also has a field in the panel.
   */
  private View view7f0902c5;

  private View view7f0903b7;

  private View view7f0900e0;

  private View view7f09036c;

  private View view7f0903a9;

  /**
   * Uses the panel itself as the root, so only views already attached under it are found; init
   * instead passes the inflated child through ButterKnife.bind(this, view).
   */
  public AboutChauffeurView_ViewBinding(AboutChauffeurView target) {
    this(target, target);
  }

  public AboutChauffeurView_ViewBinding(final AboutChauffeurView target, View source) {
    this.target = target;

    View view;
    target.tv_chauffeur_estimate = Utils.findRequiredViewAsType(source, R.id.tv_chauffeur_estimate, "field 'tv_chauffeur_estimate'", AppCompatTextView.class);
    target.tv_chauffeur_time = Utils.findRequiredViewAsType(source, R.id.tv_chauffeur_time, "field 'tv_chauffeur_time'", AppCompatTextView.class);
    target.tv_chauffeur_instead = Utils.findRequiredViewAsType(source, R.id.tv_chauffeur_instead, "field 'tv_chauffeur_instead'", AppCompatTextView.class);
    // iv_chauffeur_delete is both a field and a click source, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_chauffeur_delete, "field 'iv_chauffeur_delete' and method 'clickView'");
    target.iv_chauffeur_delete = Utils.castView(view, R.id.iv_chauffeur_delete, "field 'iv_chauffeur_delete'", ImageView.class);
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The remaining four views are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.ln_chauffeur_time, "method 'clickView'");
    view7f0903b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chauffeur_dj, "method 'clickView'");
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chauffeur_call, "method 'clickView'");
    view7f09036c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln1, "method 'clickView'");
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    AboutChauffeurView target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chauffeur_estimate = null;
    target.tv_chauffeur_time = null;
    target.tv_chauffeur_instead = null;
    target.iv_chauffeur_delete = null;

    // Uses the stored views, because the panel keeps no field for four of them.
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0903b7.setOnClickListener(null);
    view7f0903b7 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
  }
}
