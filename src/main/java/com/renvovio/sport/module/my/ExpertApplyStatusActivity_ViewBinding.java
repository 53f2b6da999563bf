/*
 * Looks up the status screen's views by id, stores them in the activity's fields, and routes
 * debounced clicks on the reapply button to onViewClicked. Every lookup is required, so the layout
 * must contain all three ids. unbind clears the fields and the listener and may run only once.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class ExpertApplyStatusActivity_ViewBinding implements Unbinder {
  private ExpertApplyStatusActivity activity;

  private View reapplyButtonView;

  public ExpertApplyStatusActivity_ViewBinding(final ExpertApplyStatusActivity activity, View source) {
    this.activity = activity;

    activity.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    activity.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reapply_btn, "field 'reapplyBtn' and method 'onViewClicked'");
    activity.reapplyBtn = Utils.castView(view, R.id.reapply_btn, "field 'reapplyBtn'", Button.class);
    // The button is kept here so that unbind can detach its click listener even after the
    // activity's field has been nulled.
    reapplyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExpertApplyStatusActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the activity reference first makes a second unbind call fail the null check above.
    this.activity = null;

    activity.header = null;
    activity.messageTv = null;
    activity.reapplyBtn = null;

    reapplyButtonView.setOnClickListener(null);
    reapplyButtonView = null;
  }
}
