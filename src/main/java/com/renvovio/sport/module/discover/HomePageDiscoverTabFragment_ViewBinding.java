/*
 * Binds HomePageDiscoverTabFragment's view fields to views found by id under the given root, and
 * routes taps on the two text views to its onViewClicked through a debouncing listener. The
 * constructor fills every view field the fragment declares for binding. unbind clears those fields
 * and detaches both click listeners, and calling it a second time throws IllegalStateException.
 */
package com.renvovio.sport.module.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.renvovio.sport.widget.VerticalScrollLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvovio.sport.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageDiscoverTabFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private HomePageDiscoverTabFragment target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View view2131297854;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View view2131298562;

  public HomePageDiscoverTabFragment_ViewBinding(final HomePageDiscoverTabFragment target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookup throws if the id is not found under source, so a layout missing any
    // of these views fails at bind time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.scrollHeadlineLayout = Utils.findRequiredViewAsType(source, R.id.scroll_headline_layout, "field 'scrollHeadlineLayout'", VerticalScrollLayout.class);
    // The same view serves as both the field and the click source; the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.all_match_tv, "field 'allMatchTv' and method 'onViewClicked'");
    target.allMatchTv = Utils.castView(view, R.id.all_match_tv, "field 'allMatchTv'", TextView.class);
    view2131297854 = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding the tap to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_result_tv, "field 'moreResultTv' and method 'onViewClicked'");
    target.moreResultTv = Utils.castView(view, R.id.more_result_tv, "field 'moreResultTv'", TextView.class);
    view2131298562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.latestRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.latest_record_recycler_view, "field 'latestRecordRecyclerView'", RecyclerView.class);
    target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'newsRecyclerView'", RecyclerView.class);
    target.recommendMatchLayout = Utils.findRequiredViewAsType(source, R.id.recommend_match_layout, "field 'recommendMatchLayout'", LinearLayout.class);
    target.latestRecordLayout = Utils.findRequiredViewAsType(source, R.id.latest_record_layout, "field 'latestRecordLayout'", LinearLayout.class);
    target.newsLayout = Utils.findRequiredViewAsType(source, R.id.news_layout, "field 'newsLayout'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.headlineLayout = Utils.findRequiredViewAsType(source, R.id.headline_layout, "field 'headlineLayout'", LinearLayout.class);
    target.recommendMatchIndicator = Utils.findRequiredViewAsType(source, R.id.recommend_match_indicator, "field 'recommendMatchIndicator'", MagicIndicator.class);
    target.recommendMatchViewpager = Utils.findRequiredViewAsType(source, R.id.recommend_match_viewpager, "field 'recommendMatchViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomePageDiscoverTabFragment target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding these views after unbind.
    target.smartRefreshLayout = null;
    target.banner = null;
    target.scrollHeadlineLayout = null;
    target.allMatchTv = null;
    target.moreResultTv = null;
    target.latestRecordRecyclerView = null;
    target.newsRecyclerView = null;
    target.recommendMatchLayout = null;
    target.latestRecordLayout = null;
    target.newsLayout = null;
    target.nestedScrollView = null;
    target.headlineLayout = null;
    target.recommendMatchIndicator = null;
    target.recommendMatchViewpager = null;

    // Removing the listeners drops the views' references back to the fragment.
    view2131297854.setOnClickListener(null);
    view2131297854 = null;
    view2131298562.setOnClickListener(null);
    view2131298562 = null;
  }
}
