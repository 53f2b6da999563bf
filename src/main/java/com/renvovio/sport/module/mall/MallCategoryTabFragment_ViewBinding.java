/*
 * Looks up the product grid, the swipe refresh layout and the web view container in the fragment's
 * root view and stores them in its package-private fields. initViews finds or builds the other
 * views itself. unbind nulls these three fields; a second call throws IllegalStateException.
 */
package com.renvovio.sport.module.mall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class MallCategoryTabFragment_ViewBinding implements Unbinder {
  private MallCategoryTabFragment target;

  public MallCategoryTabFragment_ViewBinding(MallCategoryTabFragment target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife raises an error naming the field if the id is missing
    // from the layout.
    target.productsRecyclerView = Utils.findRequiredViewAsType(source, R.id.productsRecyclerView, "field 'productsRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallCategoryTabFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productsRecyclerView = null;
    target.swipeLayout = null;
    target.webViewLayout = null;
  }
}
