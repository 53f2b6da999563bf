/*
 * Binds the fragment's recycler view from the given root and releases it on unbind, which may run
 * only once.
 */
package com.renvovio.sport.module.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class HotExpertFragment_ViewBinding implements Unbinder {
  private HotExpertFragment target;

  public HotExpertFragment_ViewBinding(HotExpertFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotExpertFragment target = this.target;
    // A repeat unbind throws here because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
