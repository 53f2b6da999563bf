/*
 * Connects ExpertLeagueStatisticDetailActivity's three view fields to views looked up by id under
 * the source view, and clears them again on unbind.
 */
package com.renvovio.sport.module.expert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class ExpertLeagueStatisticDetailActivity_ViewBinding implements Unbinder {
  private ExpertLeagueStatisticDetailActivity target;

  public ExpertLeagueStatisticDetailActivity_ViewBinding(
      ExpertLeagueStatisticDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type,
    // naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    ExpertLeagueStatisticDetailActivity target = this.target;
    // target is nulled just below, so a second unbind fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.header = null;
  }
}
