/*
 * Connects the home tab fragment to its layout. The constructor finds each required view in the
 * source root and writes it into the fragment's fields. For five of those views, plus one view
 * with no field, it installs a click listener that forwards to the fragment's single onViewClicked
 * method. References to these six clickable views are kept here so that unbind can later detach
 * their listeners. unbind may run only once; it nulls every field it set and removes the
 * listeners.
 */
package com.renvovio.sport.module.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.renvovio.sport.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageMainTabFragment_ViewBinding implements Unbinder {
  private HomePageMainTabFragment target;

  /**
   * This and the next five fields are the views that carry click listeners. They are kept only so
   * unbind can clear them, and nothing else here reads them.
   */
  private View viewMoreResult;

  private View viewEventTypeFootball;

  private View viewEventTypeBasketball;

  private View viewPlayType;

  private View viewTotal;

  private View viewClickable;

  public HomePageMainTabFragment_ViewBinding(final HomePageMainTabFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup: each view is found as a plain View, cast into its field,
    // then given its listener.
    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.headlineMarqueeView = Utils.findRequiredViewAsType(source, R.id.headline_marquee_view, "field 'headlineMarqueeView'", MarqueeView.class);
    // The description string goes into the error thrown when the id is missing, so it names both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.more_result_tv, "field 'moreResultTv' and method 'onViewClicked'");
    target.moreResultTv = Utils.castView(view, R.id.more_result_tv, "field 'moreResultTv'", TextView.class);
    viewMoreResult = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its posted reset runs, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The fragment receives the clicked view itself, which is the only thing that tells the
        // six sources apart.
        target.onViewClicked(v);
      }
    });
    target.recommendMatchRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_match_recycler_view, "field 'recommendMatchRecyclerView'", RecyclerView.class);
    target.recommendMatchLayout = Utils.findRequiredViewAsType(source, R.id.recommend_match_layout, "field 'recommendMatchLayout'", LinearLayout.class);
    target.headlineLayout = Utils.findRequiredViewAsType(source, R.id.headline_layout, "field 'headlineLayout'", LinearLayout.class);
    // The football and basketball layouts are the clickable containers; their inner TextViews are
    // bound separately further down as eventTypeFootballTv and eventTypeBasketballTv.
    view = Utils.findRequiredView(source, R.id.event_type_football_layout, "field 'eventTypeFootballLayout' and method 'onViewClicked'");
    target.eventTypeFootballLayout = Utils.castView(view, R.id.event_type_football_layout, "field 'eventTypeFootballLayout'", LinearLayout.class);
    viewEventTypeFootball = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_type_basketball_layout, "field 'eventTypeBasketballLayout' and method 'onViewClicked'");
    target.eventTypeBasketballLayout = Utils.castView(view, R.id.event_type_basketball_layout, "field 'eventTypeBasketballLayout'", LinearLayout.class);
    viewEventTypeBasketball = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_type_layout, "field 'playTypeLayout' and method 'onViewClicked'");
    target.playTypeLayout = Utils.castView(view, R.id.play_type_layout, "field 'playTypeLayout'", LinearLayout.class);
    viewPlayType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hotExpertViewPager = Utils.findRequiredViewAsType(source, R.id.hot_expert_view_pager, "field 'hotExpertViewPager'", ViewPager.class);
    target.hotExpertIndicator = Utils.findRequiredViewAsType(source, R.id.hot_expert_indicator, "field 'hotExpertIndicator'", MagicIndicator.class);
    target.eventTypeFootballTv = Utils.findRequiredViewAsType(source, R.id.event_type_football_tv, "field 'eventTypeFootballTv'", TextView.class);
    target.eventTypeBasketballTv = Utils.findRequiredViewAsType(source, R.id.event_type_basketball_tv, "field 'eventTypeBasketballTv'", TextView.class);
    target.playTypeTv = Utils.findRequiredViewAsType(source, R.id.play_type_tv, "field 'playTypeTv'", TextView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'contentRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.total_tv, "field 'totalTv' and method 'onViewClicked'");
    target.totalTv = Utils.castView(view, R.id.total_tv, "field 'totalTv'", TextView.class);
    viewTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // This view is bound only for its click handler, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.clickable_view, "method 'onViewClicked'");
    viewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Builds filterViews from the same football and basketball TextViews already stored in
    // eventTypeFootballTv and eventTypeBasketballTv, in that order. Each lookup throws on a
    // missing view, so the null filtering leaves both entries in place.
    target.filterViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.event_type_football_tv, "field 'filterViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.event_type_basketball_tv, "field 'filterViews'", TextView.class));
  }

  @Override
  public void unbind() {
    HomePageMainTabFragment target = this.target;
    // Guards against a second unbind; the target is dropped first, so a repeat call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, filterViews included, so the fragment keeps no
    // references to views of the destroyed layout.
    target.smartRefreshLayout = null;
    target.banner = null;
    target.headlineMarqueeView = null;
    target.moreResultTv = null;
    target.recommendMatchRecyclerView = null;
    target.recommendMatchLayout = null;
    target.headlineLayout = null;
    target.eventTypeFootballLayout = null;
    target.eventTypeBasketballLayout = null;
    target.playTypeLayout = null;
    target.hotExpertViewPager = null;
    target.hotExpertIndicator = null;
    target.eventTypeFootballTv = null;
    target.eventTypeBasketballTv = null;
    target.playTypeTv = null;
    target.filterLayout = null;
    target.contentRecyclerView = null;
    target.totalTv = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.filterViews = null;

    // Detaching the listeners removes the views' references to the anonymous classes that capture
    // the fragment.
    viewMoreResult.setOnClickListener(null);
    viewMoreResult = null;
    viewEventTypeFootball.setOnClickListener(null);
    viewEventTypeFootball = null;
    viewEventTypeBasketball.setOnClickListener(null);
    viewEventTypeBasketball = null;
    viewPlayType.setOnClickListener(null);
    viewPlayType = null;
    viewTotal.setOnClickListener(null);
    viewTotal = null;
    viewClickable.setOnClickListener(null);
    viewClickable = null;
  }
}
