/*
 * Binds LauncherActivity's ad image, skip label and content layout to views in a source view, and
 * sends clicks on the ad image and the skip label to onViewClicked through debouncing listeners.
 * unbind clears those fields and detaches both listeners, and it throws IllegalStateException if
 * the bindings were already cleared.
 */
package com.renvovio.sport.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  /**
   * adView and skipTimeView keep the two clickable views so that unbind can remove their
   * listeners.
   */
  private View adView;

  private View skipTimeView;

  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.adIv, "field 'adIv' and method 'onViewClicked'");
    target.adIv = Utils.castView(view, R.id.adIv, "field 'adIv'", ImageView.class);
    adView = view;
    // A debounced click on the ad reaches onViewClicked, which acts only once the init config has
    // loaded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSkipTime, "field 'mSkipTime' and method 'onViewClicked'");
    target.mSkipTime = Utils.castView(view, R.id.mSkipTime, "field 'mSkipTime'", TextView.class);
    skipTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // contentLayout is bound as a field but gets no listener.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.adIv = null;
    target.mSkipTime = null;
    target.contentLayout = null;

    adView.setOnClickListener(null);
    adView = null;
    skipTimeView.setOnClickListener(null);
    skipTimeView = null;
  }
}
