/*
 * Binds AboutChauffeurView's four widget fields and five tap targets, with every tap sent to
 * clickView; unbind clears the fields and listeners and throws if run twice. Besides the usual
 * constructor that takes a separate root, it has a one-argument form that searches the view
 * itself.
 */
package com.soldebex.app.user.fragment.main.chauffeur;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldebex.app.user.R;

public class AboutChauffeurView_ViewBinding implements Unbinder {
  private AboutChauffeurView target;

  private View ivChauffeurDeleteView;

  private View lnChauffeurTimeView;

  private View chauffeurDjView;

  private View llChauffeurCallView;

  private View ln1View;

  /**
   * For the case where the target view is itself the root that holds the bound ids.
   */
  public AboutChauffeurView_ViewBinding(AboutChauffeurView target) {
    this(target, target);
  }

  /**
   * Every lookup throws if its id is absent from source, so the inflated layout must hold all nine
   * ids.
   */
  public AboutChauffeurView_ViewBinding(final AboutChauffeurView target, View source) {
    this.target = target;

    View view;
    target.tv_chauffeur_estimate = Utils.findRequiredViewAsType(source, R.id.tv_chauffeur_estimate, "field 'tv_chauffeur_estimate'", AppCompatTextView.class);
    target.tv_chauffeur_time = Utils.findRequiredViewAsType(source, R.id.tv_chauffeur_time, "field 'tv_chauffeur_time'", AppCompatTextView.class);
    target.tv_chauffeur_instead = Utils.findRequiredViewAsType(source, R.id.tv_chauffeur_instead, "field 'tv_chauffeur_instead'", AppCompatTextView.class);
    // iv_chauffeur_delete is both a field and a tap source, so one lookup fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_chauffeur_delete, "field 'iv_chauffeur_delete' and method 'clickView'");
    target.iv_chauffeur_delete = Utils.castView(view, R.id.iv_chauffeur_delete, "field 'iv_chauffeur_delete'", ImageView.class);
    ivChauffeurDeleteView = view;
    // All five listeners call clickView, which uses the view's id to choose between the cost rule,
    // time, instead, call and delete actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // This view and the three after it have no field; the private references exist only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ln_chauffeur_time, "method 'clickView'");
    lnChauffeurTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chauffeur_dj, "method 'clickView'");
    chauffeurDjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chauffeur_call, "method 'clickView'");
    llChauffeurCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln1, "method 'clickView'");
    ln1View = view;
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
    // A second call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's own fields are null, so its methods that set text or visibility can no
    // longer be used.
    target.tv_chauffeur_estimate = null;
    target.tv_chauffeur_time = null;
    target.tv_chauffeur_instead = null;
    target.iv_chauffeur_delete = null;

    // Each listener holds the target view, so it is removed from its view before the reference is
    // dropped.
    ivChauffeurDeleteView.setOnClickListener(null);
    ivChauffeurDeleteView = null;
    lnChauffeurTimeView.setOnClickListener(null);
    lnChauffeurTimeView = null;
    chauffeurDjView.setOnClickListener(null);
    chauffeurDjView = null;
    llChauffeurCallView.setOnClickListener(null);
    llChauffeurCallView = null;
    ln1View.setOnClickListener(null);
    ln1View = null;
  }
}
