/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the given root view and stores them
 * in its fields. unbind clears both fields and drops the fragment reference.
 */
package com.renvovio.sport.module.mall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class MallOrderNotDeliverListFragment_ViewBinding implements Unbinder {
  private MallOrderNotDeliverListFragment target;

  public MallOrderNotDeliverListFragment_ViewBinding(MallOrderNotDeliverListFragment target,
      View source) {
    this.target = target;

    // If the id is absent or the view has another type, the lookup throws with a message naming
    // the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MallOrderNotDeliverListFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
