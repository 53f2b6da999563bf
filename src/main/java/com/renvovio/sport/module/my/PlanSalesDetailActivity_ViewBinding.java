/*
 * Looks up nineteen views of a plan sales detail screen in a root view and assigns them, each cast
 * to its expected class, to the fields of a PlanSalesDetailActivity; unbind later nulls the same
 * nineteen fields. No click listeners are attached, so the only state kept here is the target.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class PlanSalesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses null to reject a repeat call.
   */
  private PlanSalesDetailActivity target;

  /**
   * Every lookup is required: an absent id or a view of another class throws an exception quoting
   * the field name, so binding stops at the first such view and the fields after it stay unset.
   */
  public PlanSalesDetailActivity_ViewBinding(PlanSalesDetailActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.firstMatchInfoTv = Utils.findRequiredViewAsType(source, R.id.first_match_info_tv, "field 'firstMatchInfoTv'", TextView.class);
    target.secondMatchInfoTv = Utils.findRequiredViewAsType(source, R.id.second_match_info_tv, "field 'secondMatchInfoTv'", TextView.class);
    target.secondMatchLayout = Utils.findRequiredViewAsType(source, R.id.second_match_layout, "field 'secondMatchLayout'", LinearLayout.class);
    target.salesTv = Utils.findRequiredViewAsType(source, R.id.sales_tv, "field 'salesTv'", TextView.class);
    target.salesDetailTv = Utils.findRequiredViewAsType(source, R.id.sales_detail_tv, "field 'salesDetailTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.gallopCoinIv = Utils.findRequiredViewAsType(source, R.id.gallop_coin_iv, "field 'gallopCoinIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.orderStatusIv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'orderStatusIv'", ImageView.class);
    // The list and its swipe-to-refresh container are bound as two independent fields; nothing
    // here links them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.planStatusTv = Utils.findRequiredViewAsType(source, R.id.plan_status_tv, "field 'planStatusTv'", TextView.class);
    target.firstMatchTimeTv = Utils.findRequiredViewAsType(source, R.id.first_match_time_tv, "field 'firstMatchTimeTv'", TextView.class);
    target.secondMatchTimeTv = Utils.findRequiredViewAsType(source, R.id.second_match_time_tv, "field 'secondMatchTimeTv'", TextView.class);
    target.firstMatchContentTv = Utils.findRequiredViewAsType(source, R.id.first_match_content_tv, "field 'firstMatchContentTv'", TextView.class);
    target.secondMatchContentTv = Utils.findRequiredViewAsType(source, R.id.second_match_content_tv, "field 'secondMatchContentTv'", TextView.class);
    target.planTypeTv = Utils.findRequiredViewAsType(source, R.id.plan_type_tv, "field 'planTypeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below after the field is
    // cleared, and clearing the field first makes a second call throw.
    PlanSalesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all nineteen fields removes the activity's references into the view tree; reading
    // any of them after unbind gives null.
    target.header = null;
    target.firstMatchInfoTv = null;
    target.secondMatchInfoTv = null;
    target.secondMatchLayout = null;
    target.salesTv = null;
    target.salesDetailTv = null;
    target.timeTv = null;
    target.gallopCoinIv = null;
    target.priceTv = null;
    target.itemLayout = null;
    target.orderStatusIv = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.planStatusTv = null;
    target.firstMatchTimeTv = null;
    target.secondMatchTimeTv = null;
    target.firstMatchContentTv = null;
    target.secondMatchContentTv = null;
    target.planTypeTv = null;
  }
}
