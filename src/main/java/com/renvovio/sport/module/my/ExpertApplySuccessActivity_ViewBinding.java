/*
 * Binds the profile screen's six views into the activity. Debounced clicks on both the avatar
 * image and the close icon go to the same onViewClicked(View), which tells them apart by view id.
 * Every lookup is required, so a layout missing any of these ids fails while binding. unbind nulls
 * the fields, detaches both listeners, and throws IllegalStateException if called a second time.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class ExpertApplySuccessActivity_ViewBinding implements Unbinder {
  private ExpertApplySuccessActivity activity;

  /**
   * The two clickable views are held apart from the activity's fields so that unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View expertAvatarView;

  private View avatarCloseView;

  public ExpertApplySuccessActivity_ViewBinding(final ExpertApplySuccessActivity activity,
      View source) {
    this.activity = activity;

    activity.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    activity.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    activity.expertNameTv = Utils.findRequiredViewAsType(source, R.id.expert_name_tv, "field 'expertNameTv'", TextView.class);
    View view;
    // The field and click-handler lookups share one required check, so the error message names
    // both of them.
    view = Utils.findRequiredView(source, R.id.expert_avatar_iv, "field 'expertAvatarIv' and method 'onViewClicked'");
    activity.expertAvatarIv = Utils.castView(view, R.id.expert_avatar_iv, "field 'expertAvatarIv'", ImageView.class);
    expertAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so that the activity can switch on its id.
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_close_iv, "field 'avatarCloseIv' and method 'onViewClicked'");
    activity.avatarCloseIv = Utils.castView(view, R.id.avatar_close_iv, "field 'avatarCloseIv'", ImageView.class);
    avatarCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    activity.expertIntroductionInput = Utils.findRequiredViewAsType(source, R.id.expert_introduction_input, "field 'expertIntroductionInput'", EditText.class);
  }

  @Override
  public void unbind() {
    ExpertApplySuccessActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the activity reference first makes a repeated unbind call fail the null check
    // above.
    this.activity = null;

    activity.header = null;
    activity.infoTv = null;
    activity.expertNameTv = null;
    activity.expertAvatarIv = null;
    activity.avatarCloseIv = null;
    activity.expertIntroductionInput = null;

    // Detaching the listeners stops later taps from reaching an activity whose view fields are now
    // null.
    expertAvatarView.setOnClickListener(null);
    expertAvatarView = null;
    avatarCloseView.setOnClickListener(null);
    avatarCloseView = null;
  }
}
