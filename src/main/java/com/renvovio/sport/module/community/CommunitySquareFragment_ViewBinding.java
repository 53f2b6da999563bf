/*
 * Butter Knife view binding for CommunitySquareFragment. The constructor finds the required
 * RecyclerView and SwipeRefreshLayout in the given root view and stores them on the fragment, and
 * unbind clears them again.
 */
package com.renvovio.sport.module.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class CommunitySquareFragment_ViewBinding implements Unbinder {
  private CommunitySquareFragment target;

  public CommunitySquareFragment_ViewBinding(CommunitySquareFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunitySquareFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
