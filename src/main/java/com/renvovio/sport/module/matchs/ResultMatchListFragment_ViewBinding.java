/*
 * Binds the five views of the result list fragment into its fields and wires the calendar icon's
 * clicks to onViewClicked. unbind clears the fields, removes the click listener and allows only
 * one call.
 */
package com.renvovio.sport.module.matchs;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ResultMatchListFragment_ViewBinding implements Unbinder {
  private ResultMatchListFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View calendarView;

  public ResultMatchListFragment_ViewBinding(final ResultMatchListFragment target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    // The view is fetched once and used both as the calendarIv field and as the click source.
    View view = Utils.findRequiredView(source, R.id.calendar_iv, "field 'calendarIv' and method 'onViewClicked'");
    target.calendarIv = Utils.castView(view, R.id.calendar_iv, "field 'calendarIv'", ImageView.class);
    calendarView = view;
    // The debouncing listener drops taps that follow another too quickly, so one tap opens one
    // date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.basketballRecyclerView = Utils.findRequiredViewAsType(source, R.id.basketball_rv, "field 'basketballRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ResultMatchListFragment target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.calendarIv = null;
    target.recyclerView = null;
    target.basketballRecyclerView = null;
    target.swipeLayout = null;

    // The listener is removed because it keeps a reference to the fragment.
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
