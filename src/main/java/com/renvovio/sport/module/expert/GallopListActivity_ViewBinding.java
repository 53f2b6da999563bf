/*
 * Links GallopListActivity's view fields to the inflated layout and the back button to
 * onViewClicked, and undoes both in unbind. Each lookup throws, naming the field, if the id is
 * missing or the view has the wrong type.
 */
package com.renvovio.sport.module.expert;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GallopListActivity_ViewBinding implements Unbinder {
  private GallopListActivity target;

  private View backView;

  public GallopListActivity_ViewBinding(final GallopListActivity target, View source) {
    this.target = target;

    View view;
    target.titleIndicator = Utils.findRequiredViewAsType(source, R.id.title_indicator, "field 'titleIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the click listener after the target's fields are cleared.
    backView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before calling
    // onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.headerIndicator = Utils.findRequiredViewAsType(source, R.id.header_indicator, "field 'headerIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    GallopListActivity target = this.target;
    // A second unbind is rejected because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIndicator = null;
    target.viewPager = null;
    target.ivBack = null;
    target.headerIndicator = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
