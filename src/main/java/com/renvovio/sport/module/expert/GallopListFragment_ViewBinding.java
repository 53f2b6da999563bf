package com.renvovio.sport.module.expert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

/**
 * Binds recyclerView and swipeLayout of GallopListFragment. Both stay non-null from here until
 * unbind.
 */
public class GallopListFragment_ViewBinding implements Unbinder {
  private GallopListFragment target;

  public GallopListFragment_ViewBinding(GallopListFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or has the wrong view type, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GallopListFragment target = this.target;
    // target is cleared first, so unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
