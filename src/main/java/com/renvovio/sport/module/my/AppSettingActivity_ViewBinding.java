/*
 * Binds the header and four layout rows of the settings screen and gives five views a debouncing
 * click listener. Every listener forwards to onViewClicked, which tells the rows apart by view id.
 * The account security row is bound only for its click and gets no field. unbind nulls the
 * activity's fields and detaches every listener.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  private AppSettingActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields are cleared.
   */
  private View aboutUsView;

  private View cleanCacheView;

  private View pleaseScoreView;

  private View logOutView;

  private View accountSecurityView;

  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    // This one variable is reused for each lookup before the found view is cast and stored.
    View view;
    view = Utils.findRequiredView(source, R.id.about_us_layout, "field 'aboutUsLayout' and method 'onViewClicked'");
    target.aboutUsLayout = Utils.castView(view, R.id.about_us_layout, "field 'aboutUsLayout'", LinearLayout.class);
    aboutUsView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat taps, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache_layout, "field 'cleanCacheLayout' and method 'onViewClicked'");
    target.cleanCacheLayout = Utils.castView(view, R.id.clean_cache_layout, "field 'cleanCacheLayout'", LinearLayout.class);
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.please_score_layout, "field 'pleaseScoreLayout' and method 'onViewClicked'");
    target.pleaseScoreLayout = Utils.castView(view, R.id.please_score_layout, "field 'pleaseScoreLayout'", LinearLayout.class);
    pleaseScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out_tv, "field 'logOutTv' and method 'onViewClicked'");
    target.logOutTv = Utils.castView(view, R.id.log_out_tv, "field 'logOutTv'", TextView.class);
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no field in the activity, so it is found without a cast and used only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.account_security, "method 'onViewClicked'");
    accountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.aboutUsLayout = null;
    target.cleanCacheLayout = null;
    target.pleaseScoreLayout = null;
    target.logOutTv = null;

    // Removes each anonymous listener so the views no longer hold a reference to the activity
    // through it.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    pleaseScoreView.setOnClickListener(null);
    pleaseScoreView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    accountSecurityView.setOnClickListener(null);
    accountSecurityView = null;
  }
}
