/*
 * Binds the three views the activity uses. The constructor looks each one up by ID in the source
 * view and stores it in the matching field, and unbind sets those fields back to null.
 */
package com.renvovio.sport.module.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

public class OfficialRecommendActivity_ViewBinding implements Unbinder {
  private OfficialRecommendActivity target;

  public OfficialRecommendActivity_ViewBinding(OfficialRecommendActivity target, View source) {
    this.target = target;

    // Butter Knife throws here if a view is missing or has another type, naming the field in the
    // message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OfficialRecommendActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
