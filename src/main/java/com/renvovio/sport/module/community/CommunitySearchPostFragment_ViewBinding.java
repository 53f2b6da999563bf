/*
 * Binds the single RecyclerView of CommunitySearchPostFragment's layout into the fragment, and
 * clears it again in unbind.
 */
package com.renvovio.sport.module.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class CommunitySearchPostFragment_ViewBinding implements Unbinder {
  private CommunitySearchPostFragment target;

  public CommunitySearchPostFragment_ViewBinding(CommunitySearchPostFragment target, View source) {
    this.target = target;

    // Throws if the inflated layout has no view with this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunitySearchPostFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
