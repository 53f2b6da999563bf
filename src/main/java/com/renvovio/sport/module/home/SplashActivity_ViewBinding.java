/*
 * Finds SplashActivity's two banners, its enter button and its root layout by id, and sets them
 * back to null on unbind.
 */
package com.renvovio.sport.module.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.renvovio.sport.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Each lookup throws if the id is missing or the view has a different type, and the message
   * names the field.
   */
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.guideBackgroundBanner = Utils.findRequiredViewAsType(source, R.id.guide_background_banner, "field 'guideBackgroundBanner'", BGABanner.class);
    target.guideForegroundBanner = Utils.findRequiredViewAsType(source, R.id.guide_foreground_banner, "field 'guideForegroundBanner'", BGABanner.class);
    target.guideEnterBtn = Utils.findRequiredViewAsType(source, R.id.guide_enter_btn, "field 'guideEnterBtn'", Button.class);
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'splashLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding twice throws. After the first call the activity's view fields are null and must
    // not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideBackgroundBanner = null;
    target.guideForegroundBanner = null;
    target.guideEnterBtn = null;
    target.splashLayout = null;
  }
}
