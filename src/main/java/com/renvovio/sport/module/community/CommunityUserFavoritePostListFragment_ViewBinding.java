/*
 * Finds the recycler view and swipe layout by id in the given view and stores them in the
 * fragment's package-visible fields; unbind clears both.
 */
package com.renvovio.sport.module.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class CommunityUserFavoritePostListFragment_ViewBinding implements Unbinder {
  private CommunityUserFavoritePostListFragment target;

  public CommunityUserFavoritePostListFragment_ViewBinding(
      CommunityUserFavoritePostListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityUserFavoritePostListFragment target = this.target;
    // A binding can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
