/*
 * Finds the title indicator and view pager by id in the inflated layout and assigns them to the
 * fragment's bound fields, throwing with the field name if either view is missing or of the wrong
 * type. unbind nulls both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.renvovio.sport.module.expert;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FootballExpertListFragment_ViewBinding implements Unbinder {
  private FootballExpertListFragment target;

  public FootballExpertListFragment_ViewBinding(FootballExpertListFragment target, View source) {
    this.target = target;

    target.titleIndicator = Utils.findRequiredViewAsType(source, R.id.title_indicator, "field 'titleIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FootballExpertListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIndicator = null;
    target.viewPager = null;
  }
}
