/*
 * Connects GallopMallActivity's fields to the views in its layout and routes taps on the empty
 * image and tip text to onViewClicked. The constructor needs the inflated layout, because each
 * lookup requires its view to exist. unbind clears the fields and detaches both listeners, and it
 * can run only once.
 */
package com.renvovio.sport.module.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GallopMallActivity_ViewBinding implements Unbinder {
  private GallopMallActivity target;

  /**
   * Held only so that unbind can detach this view's click listener.
   */
  private View viewEmptyIv;

  private View viewEmptyTipsTv;

  public GallopMallActivity_ViewBinding(final GallopMallActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails with the quoted field description.
    view = Utils.findRequiredView(source, R.id.empty_iv, "field 'emptyIv' and method 'onViewClicked'");
    target.emptyIv = Utils.castView(view, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    viewEmptyIv = view;
    // The debouncing listener ignores a second tap right after the first, so a quick double tap
    // does not start two category requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_tips_tv, "field 'emptyTipsTv' and method 'onViewClicked'");
    target.emptyTipsTv = Utils.castView(view, R.id.empty_tips_tv, "field 'emptyTipsTv'", TextView.class);
    viewEmptyTipsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.mallLayout = Utils.findRequiredViewAsType(source, R.id.mall_layout, "field 'mallLayout'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GallopMallActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyIv = null;
    target.emptyTipsTv = null;
    target.emptyLayout = null;
    target.mallLayout = null;
    target.indicator = null;
    target.viewPager = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewEmptyIv.setOnClickListener(null);
    viewEmptyIv = null;
    viewEmptyTipsTv.setOnClickListener(null);
    viewEmptyTipsTv = null;
  }
}
