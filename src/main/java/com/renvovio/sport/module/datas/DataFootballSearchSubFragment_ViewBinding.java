/*
 * Binds DataFootballSearchSubFragment's list and refresh views by ID from the given root;
 * findRequiredViewAsType fails if either view is absent or of another type. unbind sets both
 * fields to null and drops the target, so a second call throws.
 */
package com.renvovio.sport.module.datas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class DataFootballSearchSubFragment_ViewBinding implements Unbinder {
  private DataFootballSearchSubFragment target;

  public DataFootballSearchSubFragment_ViewBinding(DataFootballSearchSubFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DataFootballSearchSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
