/*
 * Connects CommunityUserFollowListActivity's header, recyclerView and swipeLayout fields to the
 * views with matching ids under a root view, and clears them again. unbind drops its target
 * reference before nulling the fields, so a second call throws instead of running twice.
 */
package com.renvovio.sport.module.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class CommunityUserFollowListActivity_ViewBinding implements Unbinder {
  private CommunityUserFollowListActivity target;

  public CommunityUserFollowListActivity_ViewBinding(CommunityUserFollowListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted name labels the field in that error.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityUserFollowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
