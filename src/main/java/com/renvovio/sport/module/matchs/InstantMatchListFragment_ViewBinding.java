/*
 * Connects an InstantMatchListFragment to its layout. The constructor finds two recycler views,
 * the swipe-refresh layout and the refresh image inside the given root view and stores them in the
 * fragment's fields. It also routes debounced clicks on the image to the fragment's onViewClicked.
 * unbind undoes all of this, and it can run only once.
 */
package com.renvovio.sport.module.matchs;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class InstantMatchListFragment_ViewBinding implements Unbinder {
  private InstantMatchListFragment target;

  /**
   * Holds the same view as target.refreshIv. unbind nulls that field before it detaches the click
   * listener, so it needs its own reference.
   */
  private View refreshIvView;

  public InstantMatchListFragment_ViewBinding(final InstantMatchListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.basketballRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_basketball, "field 'basketballRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // Looked up as a plain View first, because the same reference both receives the click listener
    // and is cast for the field. The description names the field and the method in any
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.refresh_iv, "field 'refreshIv' and method 'onViewClicked'");
    target.refreshIv = Utils.castView(view, R.id.refresh_iv, "field 'refreshIv'", ImageView.class);
    refreshIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InstantMatchListFragment target = this.target;
    // Clearing target first makes any second unbind call throw instead of touching a fragment that
    // is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.basketballRecyclerView = null;
    target.swipeLayout = null;
    target.refreshIv = null;

    refreshIvView.setOnClickListener(null);
    refreshIvView = null;
  }
}
