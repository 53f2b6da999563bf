/*
 * Attaches CommunityUserPostListFragment's recyclerView and swipeLayout fields to the matching
 * views under the given root, and detaches them in unbind. unbind clears its target reference
 * first, so calling it a second time throws rather than nulling the fields again.
 */
package com.renvovio.sport.module.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class CommunityUserPostListFragment_ViewBinding implements Unbinder {
  private CommunityUserPostListFragment target;

  public CommunityUserPostListFragment_ViewBinding(CommunityUserPostListFragment target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityUserPostListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
