/*
 * Connects the activity's view fields to the views found under the given root view, and routes
 * clicks on the two tab views to onViewClicked. Each tab view is looked up with findRequiredView
 * and then cast with castView. Its listener is a DebouncingOnClickListener, which filters out
 * repeated clicks that arrive in quick succession. Because onViewClicked receives the clicked
 * view, its id decides which tab branch runs. The two tab views are also kept in fields of this
 * class, so that unbind can remove their listeners after clearing the activity's fields. A second
 * unbind call throws because the target has already been dropped.
 */
package com.renvovio.sport.module.matchs.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class MatchDetailLiveIndexChangeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose onViewClicked receives tab clicks; it is kept
   * until unbind.
   */
  private MatchDetailLiveIndexChangeDetailActivity target;

  /**
   * The tab views are kept here so unbind can still reach them after the activity's fields are
   * nulled.
   */
  private View asiaHandicapView;
  private View bigSmallBallView;

  /**
   * target is final so that the anonymous listeners below can capture it.
   */
  public MatchDetailLiveIndexChangeDetailActivity_ViewBinding(final MatchDetailLiveIndexChangeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    // The lookup message names both the field and the method, because this one view serves as a
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.asia_handicap_tv, "field 'asiaHandicapTv' and method 'onViewClicked'");
    target.asiaHandicapTv = Utils.castView(view, R.id.asia_handicap_tv, "field 'asiaHandicapTv'", TextView.class);
    asiaHandicapView = view;
    // The listener passes the clicked view, whose id selects the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_small_ball_handicap_tv, "field 'bigSmallBallHandicapTv' and method 'onViewClicked'");
    target.bigSmallBallHandicapTv = Utils.castView(view, R.id.big_small_ball_handicap_tv, "field 'bigSmallBallHandicapTv'", TextView.class);
    bigSmallBallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.hostOrBigTv = Utils.findRequiredViewAsType(source, R.id.host_or_big_tv, "field 'hostOrBigTv'", TextView.class);
    target.guestOrSmallTv = Utils.findRequiredViewAsType(source, R.id.guest_or_small_tv, "field 'guestOrSmallTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchDetailLiveIndexChangeDetailActivity target = this.target;
    // A null target means unbind already ran, and a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.asiaHandicapTv = null;
    target.bigSmallBallHandicapTv = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.hostOrBigTv = null;
    target.guestOrSmallTv = null;

    // Removing the listeners means the tab views no longer reach the activity through them.
    asiaHandicapView.setOnClickListener(null);
    asiaHandicapView = null;
    bigSmallBallView.setOnClickListener(null);
    bigSmallBallView = null;
  }
}
