/*
 * Connects CommunityUserDetailActivity's fields to its layout with Butter Knife. The constructor
 * finds each view by id in the source view, casts it and assigns it to the matching field of the
 * target. Six of the views get a debouncing click listener that forwards to the activity's
 * onViewClicked, and these views are also kept here. unbind clears the target's fields, detaches
 * those listeners and drops the kept references, and it may run once per binding.
 */
package com.renvovio.sport.module.community;

import android.view.View;
import android.widget.FrameLayout;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renvovio.sport.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityUserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null in unbind, which is how a second unbind call is
   * detected.
   */
  private CommunityUserDetailActivity target;

  /**
   * Clickable views are kept here as well as in the target, so that unbind can still detach their
   * listeners after nulling the target's fields.
   */
  private View backIvView;

  private View privateSpaceLayoutView;

  private View editInfoLayoutView;

  private View fansCountTvView;

  private View followCountTvView;

  private View followAuthorTvView;

  /**
   * Every lookup here is a required one, so a missing id or a view of the wrong type fails with an
   * exception whose text includes the quoted field description. Assignments run in this order and
   * stop at the first failure.
   */
  public CommunityUserDetailActivity_ViewBinding(final CommunityUserDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is first found untyped so it can be cast into the field
    // and also stored for listener removal.
    View view;
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.introduction_tv, "field 'introductionTv'", TextView.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap does not, for example, send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", ButtonBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.flActivity = Utils.findRequiredViewAsType(source, R.id.fl_activity, "field 'flActivity'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.titleIndicator = Utils.findRequiredViewAsType(source, R.id.title_indicator, "field 'titleIndicator'", MagicIndicator.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.empty_tips_tv, "field 'emptyTipsTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.genderIv = Utils.findRequiredViewAsType(source, R.id.gender_iv, "field 'genderIv'", ImageView.class);
    // The edit and private-space layouts are wired like the back button; the activity decides in
    // bindUserInfo whether they are visible at all.
    view = Utils.findRequiredView(source, R.id.edit_info_layout, "field 'editInfoLayout' and method 'onViewClicked'");
    target.editInfoLayout = Utils.castView(view, R.id.edit_info_layout, "field 'editInfoLayout'", LinearLayout.class);
    editInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_space_layout, "field 'privateSpaceLayout' and method 'onViewClicked'");
    target.privateSpaceLayout = Utils.castView(view, R.id.private_space_layout, "field 'privateSpaceLayout'", LinearLayout.class);
    privateSpaceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.officialBadgeIv = Utils.findRequiredViewAsType(source, R.id.official_badge_iv, "field 'officialBadgeIv'", ImageView.class);
    // The fans and following counts are clickable views too; their clicks open the list screens
    // once userInfo is set.
    view = Utils.findRequiredView(source, R.id.fans_count_tv, "field 'fansCountTv' and method 'onViewClicked'");
    target.fansCountTv = Utils.castView(view, R.id.fans_count_tv, "field 'fansCountTv'", TextView.class);
    fansCountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_count_tv, "field 'followCountTv' and method 'onViewClicked'");
    target.followCountTv = Utils.castView(view, R.id.follow_count_tv, "field 'followCountTv'", TextView.class);
    followCountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The follow button's click is routed the same way; onViewClicked chooses follow or unfollow
    // from the loaded follow status.
    view = Utils.findRequiredView(source, R.id.follow_author_tv, "field 'followAuthorTv' and method 'onViewClicked'");
    target.followAuthorTv = Utils.castView(view, R.id.follow_author_tv, "field 'followAuthorTv'", TextView.class);
    followAuthorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor: clears the view fields on the activity, then removes the click
   * listeners from the kept views so they no longer call back into it.
   */
  @Override
  public void unbind() {
    CommunityUserDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a second unbind is rejected even if later
    // steps fail.
    this.target = null;

    target.introductionTv = null;
    target.collapse = null;
    target.backIv = null;
    target.toolbarTitle = null;
    target.titleBarLayout = null;
    target.toolbar = null;
    target.nameTv = null;
    target.appBarLayout = null;
    target.emptyLayout = null;
    target.coordinatorLayout = null;
    target.flActivity = null;
    target.viewPager = null;
    target.titleIndicator = null;
    target.emptyIv = null;
    target.emptyTipsTv = null;
    target.avatarIv = null;
    target.genderIv = null;
    target.editInfoLayout = null;
    target.privateSpaceLayout = null;
    target.officialBadgeIv = null;
    target.fansCountTv = null;
    target.followCountTv = null;
    target.followAuthorTv = null;

    // Listeners are removed through the kept references because the target's matching fields were
    // nulled just above.
    backIvView.setOnClickListener(null);
    backIvView = null;
    editInfoLayoutView.setOnClickListener(null);
    editInfoLayoutView = null;
    privateSpaceLayoutView.setOnClickListener(null);
    privateSpaceLayoutView = null;
    fansCountTvView.setOnClickListener(null);
    fansCountTvView = null;
    followCountTvView.setOnClickListener(null);
    followCountTvView = null;
    followAuthorTvView.setOnClickListener(null);
    followAuthorTvView = null;
  }
}
