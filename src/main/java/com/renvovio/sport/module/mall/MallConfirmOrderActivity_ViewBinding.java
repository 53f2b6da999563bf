/*
 * Connects MallConfirmOrderActivity's fields to the views of its layout, and routes taps on the
 * submit button and the address area to onViewClicked. The constructor looks up each view by id in
 * the source view and assigns it to the activity. unbind reverses this: it nulls the fields and
 * detaches both click listeners, and it may be called only once.
 */
package com.renvovio.sport.module.mall;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class MallConfirmOrderActivity_ViewBinding implements Unbinder {
  private MallConfirmOrderActivity target;

  private View submitOrderView;

  private View addressView;

  /**
   * Each required lookup fails if the view with that id is absent from source, so layout and
   * fields must stay in step.
   */
  public MallConfirmOrderActivity_ViewBinding(final MallConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiver_name_tv, "field 'receiverNameTv'", TextView.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detailAddressTv'", TextView.class);
    // The submit button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.submit_order_btn, "field 'submitOrderBtn' and method 'onViewClicked'");
    target.submitOrderBtn = Utils.castView(view, R.id.submit_order_btn, "field 'submitOrderBtn'", Button.class);
    // The view is kept so unbind can remove its listener.
    submitOrderView = view;
    // The debouncing listener ignores a second tap in quick succession, which limits duplicate
    // onViewClicked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actualPaymentTv = Utils.findRequiredViewAsType(source, R.id.actual_payment_tv, "field 'actualPaymentTv'", TextView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'productRecyclerView'", RecyclerView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.postageTv = Utils.findRequiredViewAsType(source, R.id.postage_tv, "field 'postageTv'", TextView.class);
    target.postageTipsTv = Utils.findRequiredViewAsType(source, R.id.postage_tips_tv, "field 'postageTipsTv'", TextView.class);
    // The address area only takes clicks; it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallConfirmOrderActivity target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.receiverNameTv = null;
    target.phoneNumberTv = null;
    target.detailAddressTv = null;
    target.submitOrderBtn = null;
    target.actualPaymentTv = null;
    target.productRecyclerView = null;
    target.totalPriceTv = null;
    target.postageTv = null;
    target.postageTipsTv = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;

    addressView.setOnClickListener(null);
    addressView = null;
  }
}
