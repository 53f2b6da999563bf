/*
 * Sets each annotated view field of the activity from the inflated layout by resource id, and
 * clears those fields again on unbind.
 */
package com.renvovio.sport.module.matchs.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BasketballMatchDetailIndexHandicapChangeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as already released.
   */
  private BasketballMatchDetailIndexHandicapChangeActivity target;

  public BasketballMatchDetailIndexHandicapChangeActivity_ViewBinding(
      BasketballMatchDetailIndexHandicapChangeActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, this throws an exception that names the
    // field, so a layout mismatch fails at bind time rather than at first use.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.emptyTips = Utils.findRequiredViewAsType(source, R.id.emptyTips, "field 'emptyTips'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    target.companyRecyclerView = Utils.findRequiredViewAsType(source, R.id.companyRecyclerView, "field 'companyRecyclerView'", RecyclerView.class);
    target.hostTv = Utils.findRequiredViewAsType(source, R.id.hostTv, "field 'hostTv'", TextView.class);
    target.handicapTv = Utils.findRequiredViewAsType(source, R.id.handicapTv, "field 'handicapTv'", TextView.class);
    target.guestTv = Utils.findRequiredViewAsType(source, R.id.guestTv, "field 'guestTv'", TextView.class);
    target.paybackRateTv = Utils.findRequiredViewAsType(source, R.id.paybackRateTv, "field 'paybackRateTv'", TextView.class);
    target.handicapRecyclerView = Utils.findRequiredViewAsType(source, R.id.handicapRecyclerView, "field 'handicapRecyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BasketballMatchDetailIndexHandicapChangeActivity target = this.target;
    // A second unbind call is rejected, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    // Nulling each view field lets the views be released while the activity object itself still
    // lives.
    target.header = null;
    target.emptyTips = null;
    target.emptyLayout = null;
    target.companyRecyclerView = null;
    target.hostTv = null;
    target.handicapTv = null;
    target.guestTv = null;
    target.paybackRateTv = null;
    target.handicapRecyclerView = null;
    target.swipeLayout = null;
  }
}
