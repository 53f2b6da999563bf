/*
 * Connects HomePageDataTabFragment's fields to the views in its inflated layout by id. It also
 * routes clicks on the world-ranking layout to onViewClicked through a debouncing listener.
 * unbind() clears those fields and removes the listener, and it may be called only once.
 */
package com.renvovio.sport.module.datas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.AutoScrollRecyclerView;
import com.renvovio.sport.widget.HeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePageDataTabFragment_ViewBinding implements Unbinder {
  private HomePageDataTabFragment target;

  /**
   * This view is kept so unbind() can remove its click listener.
   */
  private View worldFootballRankView;

  public HomePageDataTabFragment_ViewBinding(final HomePageDataTabFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing from the
    // layout or the view has a different type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.popularEventsRecyclerView = Utils.findRequiredViewAsType(source, R.id.popular_events_recycler_view, "field 'popularEventsRecyclerView'", AutoScrollRecyclerView.class);
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.world_football_rank_layout, "field 'worldFootballRankLayout' and method 'onViewClicked'");
    target.worldFootballRankLayout = Utils.castView(view, R.id.world_football_rank_layout, "field 'worldFootballRankLayout'", LinearLayout.class);
    worldFootballRankView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.continentRecyclerView = Utils.findRequiredViewAsType(source, R.id.continentRecyclerView, "field 'continentRecyclerView'", RecyclerView.class);
    target.leagueRecyclerView = Utils.findRequiredViewAsType(source, R.id.leagueRecyclerView, "field 'leagueRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomePageDataTabFragment target = this.target;
    // Clearing target first makes a second unbind() call throw instead of silently repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.swipeLayout = null;
    target.popularEventsRecyclerView = null;
    target.worldFootballRankLayout = null;
    target.continentRecyclerView = null;
    target.leagueRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the fragment from the view.
    worldFootballRankView.setOnClickListener(null);
    worldFootballRankView = null;
  }
}
