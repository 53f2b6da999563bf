/*
 * Connects TeamDataDetailActivity's view fields to its layout and routes taps on the back icon to
 * onViewClicked. The constructor looks up every id under source, casts each view to its field's
 * type, and stores the back view separately so unbind can remove the click listener attached to
 * it. unbind then nulls all fields and that stored view, and it may run only once.
 */
package com.renvovio.sport.module.datas.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamDataDetailActivity_ViewBinding implements Unbinder {
  private TeamDataDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's backIv field is nulled
   * separately.
   */
  private View backIvView;

  public TeamDataDetailActivity_ViewBinding(final TeamDataDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view has another class.
    target.emptyTips = Utils.findRequiredViewAsType(source, R.id.emptyTips, "field 'emptyTips'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    target.teamIconIv = Utils.findRequiredViewAsType(source, R.id.teamIconIv, "field 'teamIconIv'", ImageView.class);
    // backIv is first found without a type because the same view also receives the click listener,
    // and is then cast for the field.
    view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
    // fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so the listener keeps calling the activity it
        // was bound to until unbind removes the listener.
        target.onViewClicked();
      }
    });
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.titleToolbar, "field 'titleToolbar'", TextView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", ButtonBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamDataDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTips = null;
    target.emptyLayout = null;
    target.teamIconIv = null;
    target.backIv = null;
    target.titleToolbar = null;
    target.titleBarLayout = null;
    target.toolbar = null;
    target.collapse = null;
    target.indicator = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.tvYear = null;

    // Detaching the listener removes the view's path back to the activity through this binding.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
