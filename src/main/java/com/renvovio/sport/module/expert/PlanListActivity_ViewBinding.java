/*
 * Looks up the plan list screen's header, recycler view and swipe layout under the source view and
 * assigns them to the activity's fields. unbind nulls those fields and may run only once.
 */
package com.renvovio.sport.module.expert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class PlanListActivity_ViewBinding implements Unbinder {
  private PlanListActivity target;

  public PlanListActivity_ViewBinding(PlanListActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PlanListActivity target = this.target;
    // A null target means bindings were already cleared. Clearing it next makes any later unbind
    // call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
