/*
 * Connects a DiscoverRecommendMatchPagerAdapter to the views of one inflated layout through
 * ButterKnife's Unbinder contract. The constructor finds every required view under source by its
 * id, checks its type and stores it in the matching field of the target. unbind later clears those
 * same fields. The binding object holds the target only between these two calls, so each is meant
 * to happen once, in that order.
 */
package com.renvovio.sport.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.widget.BasketballMatchTimeView;
import com.renvovio.sport.R;

public class DiscoverRecommendMatchPagerAdapter_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null; that null is how a second unbind call is
   * detected.
   */
  private DiscoverRecommendMatchPagerAdapter target;

  /**
   * Every listed id must be present under source with the stated view type.
   * Utils.findRequiredViewAsType throws when a view is missing or has another class, and the
   * message names the field. A layout change that drops or retypes one of these views therefore
   * fails here at bind time, not later as a null view.
   */
  public DiscoverRecommendMatchPagerAdapter_ViewBinding(DiscoverRecommendMatchPagerAdapter target,
      View source) {
    this.target = target;

    target.leagueTv = Utils.findRequiredViewAsType(source, R.id.leagueTv, "field 'leagueTv'", TextView.class);
    target.matchTimeTv = Utils.findRequiredViewAsType(source, R.id.matchTimeTv, "field 'matchTimeTv'", TextView.class);
    // The view with this id must be a BasketballMatchTimeView in the layout, not a plain TextView, or the
    // typed lookup fails.
    target.realTimeTv = Utils.findRequiredViewAsType(source, R.id.realTimeTv, "field 'realTimeTv'", BasketballMatchTimeView.class);
    target.handicapTv = Utils.findRequiredViewAsType(source, R.id.handicapTv, "field 'handicapTv'", TextView.class);
    target.lotteryNumberTv = Utils.findRequiredViewAsType(source, R.id.lotteryNumberTv, "field 'lotteryNumberTv'", TextView.class);
    target.vsScoreTv = Utils.findRequiredViewAsType(source, R.id.vsScoreTv, "field 'vsScoreTv'", TextView.class);
    target.hostIconIv = Utils.findRequiredViewAsType(source, R.id.hostIconIv, "field 'hostIconIv'", ImageView.class);
    target.hostRankTv = Utils.findRequiredViewAsType(source, R.id.hostRankTv, "field 'hostRankTv'", TextView.class);
    target.hostNameTv = Utils.findRequiredViewAsType(source, R.id.hostNameTv, "field 'hostNameTv'", TextView.class);
    target.hostRedCardTv = Utils.findRequiredViewAsType(source, R.id.hostRedCardTv, "field 'hostRedCardTv'", TextView.class);
    target.hostYellowCardTv = Utils.findRequiredViewAsType(source, R.id.hostYellowCardTv, "field 'hostYellowCardTv'", TextView.class);
    target.matchHostInfoLayout = Utils.findRequiredViewAsType(source, R.id.matchHostInfoLayout, "field 'matchHostInfoLayout'", LinearLayout.class);
    target.guestYellowCardTv = Utils.findRequiredViewAsType(source, R.id.guestYellowCardTv, "field 'guestYellowCardTv'", TextView.class);
    target.guestRedCardTv = Utils.findRequiredViewAsType(source, R.id.guestRedCardTv, "field 'guestRedCardTv'", TextView.class);
    target.guestNameTv = Utils.findRequiredViewAsType(source, R.id.guestNameTv, "field 'guestNameTv'", TextView.class);
    target.guestRankTv = Utils.findRequiredViewAsType(source, R.id.guestRankTv, "field 'guestRankTv'", TextView.class);
    target.guestIconIv = Utils.findRequiredViewAsType(source, R.id.guestIconIv, "field 'guestIconIv'", ImageView.class);
    target.matchGuestInfoLayout = Utils.findRequiredViewAsType(source, R.id.matchGuestInfoLayout, "field 'matchGuestInfoLayout'", LinearLayout.class);
    target.halfAndCornerInfoTv = Utils.findRequiredViewAsType(source, R.id.halfAndCornerInfoTv, "field 'halfAndCornerInfoTv'", TextView.class);
    target.matchLiveTypeIv = Utils.findRequiredViewAsType(source, R.id.matchLiveTypeIv, "field 'matchLiveTypeIv'", ImageView.class);
    target.expertPlanFlagIv = Utils.findRequiredViewAsType(source, R.id.expertPlanFlagIv, "field 'expertPlanFlagIv'", ImageView.class);
    target.informationIv = Utils.findRequiredViewAsType(source, R.id.informationIv, "field 'informationIv'", ImageView.class);
    target.halfAndCornerLayout = Utils.findRequiredViewAsType(source, R.id.halfAndCornerLayout, "field 'halfAndCornerLayout'", RelativeLayout.class);
    target.matchItemLayout = Utils.findRequiredViewAsType(source, R.id.matchItemLayout, "field 'matchItemLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is nulled. A
    // repeated call then hits the IllegalStateException instead of touching the adapter again.
    DiscoverRecommendMatchPagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor filled, in the same order, so the adapter no longer
    // reaches those views; it must not use them after this call.
    target.leagueTv = null;
    target.matchTimeTv = null;
    target.realTimeTv = null;
    target.handicapTv = null;
    target.lotteryNumberTv = null;
    target.vsScoreTv = null;
    target.hostIconIv = null;
    target.hostRankTv = null;
    target.hostNameTv = null;
    target.hostRedCardTv = null;
    target.hostYellowCardTv = null;
    target.matchHostInfoLayout = null;
    target.guestYellowCardTv = null;
    target.guestRedCardTv = null;
    target.guestNameTv = null;
    target.guestRankTv = null;
    target.guestIconIv = null;
    target.matchGuestInfoLayout = null;
    target.halfAndCornerInfoTv = null;
    target.matchLiveTypeIv = null;
    target.expertPlanFlagIv = null;
    target.informationIv = null;
    target.halfAndCornerLayout = null;
    target.matchItemLayout = null;
  }
}
