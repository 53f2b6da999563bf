/*
 * Wires PlanPaySuccessActivity's annotated fields to the views with matching ids under a source
 * view and sends clicks on both buttons to its onViewClicked. The constructor does every lookup up
 * front and keeps the two clickable views so that unbind can detach their listeners later. unbind
 * clears the fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.renvovio.sport.module.expert;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class PlanPaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private PlanPaySuccessActivity target;

  /**
   * This is kept apart from the target's button field so the listener can still be removed after
   * unbind has nulled that field.
   */
  private View backToMainView;

  private View watchRightNowView;

  public PlanPaySuccessActivity_ViewBinding(final PlanPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.moneyTv, "field 'moneyTv'", TextView.class);
    // The button is looked up once as a plain View and then cast, because the same view is both
    // stored in the field and given the click listener. The description string only feeds the
    // error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.backToMainBtn, "field 'backToMainBtn' and method 'onViewClicked'");
    target.backToMainBtn = Utils.castView(view, R.id.backToMainBtn, "field 'backToMainBtn'", Button.class);
    backToMainView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.watchRightNowBtn, "field 'watchRightNowBtn' and method 'onViewClicked'");
    target.watchRightNowBtn = Utils.castView(view, R.id.watchRightNowBtn, "field 'watchRightNowBtn'", Button.class);
    watchRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlanPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.avatarIv = null;
    target.titleTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.backToMainBtn = null;
    target.watchRightNowBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    backToMainView.setOnClickListener(null);
    backToMainView = null;
    watchRightNowView.setOnClickListener(null);
    watchRightNowView = null;
  }
}
