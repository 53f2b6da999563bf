/*
 * Looks up the delivered-orders fragment's RecyclerView and SwipeRefreshLayout by id when
 * constructed and writes them into its package-private fields. unbind nulls those fields so the
 * fragment no longer holds the views.
 */
package com.renvovio.sport.module.mall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class MallOrderDeliveredListFragment_ViewBinding implements Unbinder {
  private MallOrderDeliveredListFragment target;

  public MallOrderDeliveredListFragment_ViewBinding(MallOrderDeliveredListFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MallOrderDeliveredListFragment target = this.target;
    // A null target means unbind has already run, so this check turns a repeated call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
