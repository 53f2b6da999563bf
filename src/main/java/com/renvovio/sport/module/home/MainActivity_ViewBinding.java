/*
 * Binds MainActivity's three view fields and its tab title array from the inflated layout, and
 * clears the view fields again on unbind.
 */
package com.renvovio.sport.module.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * findRequiredViewAsType throws with the field name if an id is missing or has the wrong type,
   * so a layout mismatch fails at bind time.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.guideIv = Utils.findRequiredViewAsType(source, R.id.guide_iv, "field 'guideIv'", ImageView.class);
    target.tabTitles = source.getContext().getResources().getStringArray(R.array.main_tab_titles);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws. tabTitles is left set because it holds strings, not views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.tabLayout = null;
    target.guideIv = null;
  }
}
