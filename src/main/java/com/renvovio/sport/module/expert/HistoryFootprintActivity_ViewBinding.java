/*
 * Looks up the header view, recycler view and swipe layout by id in the activity's layout and
 * stores them in its bound fields. It throws with the field name if a view is missing or of the
 * wrong type. unbind nulls all three fields and drops the target, so calling it a second time
 * throws IllegalStateException.
 */
package com.renvovio.sport.module.expert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class HistoryFootprintActivity_ViewBinding implements Unbinder {
  private HistoryFootprintActivity target;

  public HistoryFootprintActivity_ViewBinding(HistoryFootprintActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFootprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
