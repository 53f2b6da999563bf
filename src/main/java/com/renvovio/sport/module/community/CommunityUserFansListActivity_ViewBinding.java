/*
 * Finds the header, recycler view and swipe layout by id in the given view and stores them in the
 * activity's package-visible fields; unbind clears all three.
 */
package com.renvovio.sport.module.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class CommunityUserFansListActivity_ViewBinding implements Unbinder {
  private CommunityUserFansListActivity target;

  public CommunityUserFansListActivity_ViewBinding(CommunityUserFansListActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityUserFansListActivity target = this.target;
    // A binding can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
