/*
 * Wires every view the order detail screen uses into fields of the given MallOrderDetailActivity
 * and hooks eight tappable views to its single onViewClicked(View) handler. The constructor looks
 * each view up by id under the supplied root. It fails at once if an id is absent or the view has
 * the wrong type, and the description string names the field in that error. The eight clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind reverses the work: it nulls the activity's view fields, removes the listeners, and
 * accepts only one call per binding.
 */
package com.renvovio.sport.module.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class MallOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being populated; unbind sets it to null, and that null is what marks the bindings
     * as already cleared.
     */
    private MallOrderDetailActivity target;

    /**
     * Raw view behind orderStatusOptionTv, held only so unbind can remove its click listener; the
     * seven View fields below play the same role for their own clickable views.
     */
    private View orderStatusOptionView;

    private View orderIdCopyView;

    private View customerServiceView;

    private View cancelOrderView;

    private View payRightnowView;

    private View applyRefundView;

    private View confirmReceiptView;

    private View logisiticsInfoView;

    /**
     * source is the view tree searched for every id, and target must declare each field assigned
     * here with a compatible type, or the cast fails while the screen is being bound.
     */
    public MallOrderDetailActivity_ViewBinding(final MallOrderDetailActivity target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
        target.payDeadlineTv = Utils.findRequiredViewAsType(source, R.id.pay_deadline_tv, "field 'payDeadlineTv'", TextView.class);
        target.orderStatusTipsTv = Utils.findRequiredViewAsType(source, R.id.order_status_tips_tv, "field 'orderStatusTipsTv'", TextView.class);
        // Clickable views are first found as a plain View and then cast, so one object both fills
        // the typed field and receives the listener; the message names both the field and the
        // method, so a missing id reports both bindings.
        orderStatusOptionView = Utils.findRequiredView(source, R.id.order_status_option_tv, "field 'orderStatusOptionTv' and method 'onViewClicked'");
        target.orderStatusOptionTv = Utils.castView(orderStatusOptionView, R.id.order_status_option_tv, "field 'orderStatusOptionTv'", TextView.class);
        // Each tap is debounced and forwarded together with the tapped view, so onViewClicked has
        // to tell the eight sources apart by the view's id.
        orderStatusOptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.receiverNameTv = Utils.findRequiredViewAsType(source, R.id.receiver_name_tv, "field 'receiverNameTv'", TextView.class);
        target.receiverPhoneTv = Utils.findRequiredViewAsType(source, R.id.receiver_phone_tv, "field 'receiverPhoneTv'", TextView.class);
        target.receiverAddressTv = Utils.findRequiredViewAsType(source, R.id.receiver_address_tv, "field 'receiverAddressTv'", TextView.class);
        target.trafficCostTv = Utils.findRequiredViewAsType(source, R.id.traffic_cost_tv, "field 'trafficCostTv'", TextView.class);
        target.goodsTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.goods_total_price_tv, "field 'goodsTotalPriceTv'", TextView.class);
        target.actualPaymentTv = Utils.findRequiredViewAsType(source, R.id.actual_payment_tv, "field 'actualPaymentTv'", TextView.class);
        target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.order_id_tv, "field 'orderIdTv'", TextView.class);
        orderIdCopyView = Utils.findRequiredView(source, R.id.order_id_copy_tv, "field 'orderIdCopyTv' and method 'onViewClicked'");
        target.orderIdCopyTv = Utils.castView(orderIdCopyView, R.id.order_id_copy_tv, "field 'orderIdCopyTv'", TextView.class);
        orderIdCopyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'createTimeTv'", TextView.class);
        target.payWayTv = Utils.findRequiredViewAsType(source, R.id.pay_way_tv, "field 'payWayTv'", TextView.class);
        target.payTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'payTimeTv'", TextView.class);
        // swipeLayout is only assigned; this class attaches no refresh listener to it.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        customerServiceView = Utils.findRequiredView(source, R.id.customer_service_tv, "field 'customerServiceTv' and method 'onViewClicked'");
        target.customerServiceTv = Utils.castView(customerServiceView, R.id.customer_service_tv, "field 'customerServiceTv'", TextView.class);
        customerServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cancel, pay now, apply refund and confirm receipt all go through the same handler as the
        // other clickable views, so adding another action here means adding a matching id branch
        // in onViewClicked.
        cancelOrderView = Utils.findRequiredView(source, R.id.cancel_order_tv, "field 'cancelOrderTv' and method 'onViewClicked'");
        target.cancelOrderTv = Utils.castView(cancelOrderView, R.id.cancel_order_tv, "field 'cancelOrderTv'", TextView.class);
        cancelOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        payRightnowView = Utils.findRequiredView(source, R.id.pay_rightnow_tv, "field 'payRightnowTv' and method 'onViewClicked'");
        target.payRightnowTv = Utils.castView(payRightnowView, R.id.pay_rightnow_tv, "field 'payRightnowTv'", TextView.class);
        payRightnowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.transactionNoTv = Utils.findRequiredViewAsType(source, R.id.transaction_no_tv, "field 'transactionNoTv'", TextView.class);
        target.transactionNoLayout = Utils.findRequiredViewAsType(source, R.id.transaction_no_layout, "field 'transactionNoLayout'", LinearLayout.class);
        target.payWayLayout = Utils.findRequiredViewAsType(source, R.id.pay_way_layout, "field 'payWayLayout'", LinearLayout.class);
        target.payTimeLayout = Utils.findRequiredViewAsType(source, R.id.pay_time_layout, "field 'payTimeLayout'", LinearLayout.class);
        applyRefundView = Utils.findRequiredView(source, R.id.apply_refund_tv, "field 'applyRefundTv' and method 'onViewClicked'");
        target.applyRefundTv = Utils.castView(applyRefundView, R.id.apply_refund_tv, "field 'applyRefundTv'", TextView.class);
        applyRefundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        confirmReceiptView = Utils.findRequiredView(source, R.id.confirm_receipt_tv, "field 'confirmReceiptTv' and method 'onViewClicked'");
        target.confirmReceiptTv = Utils.castView(confirmReceiptView, R.id.confirm_receipt_tv, "field 'confirmReceiptTv'", TextView.class);
        confirmReceiptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the reference is assigned; this class sets no adapter or layout manager on the
        // product list.
        target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler_view, "field 'productRecyclerView'", RecyclerView.class);
        target.actualPaymentNameTv = Utils.findRequiredViewAsType(source, R.id.actual_payment_name_tv, "field 'actualPaymentNameTv'", TextView.class);
        target.latestLogisiticsInfoTv = Utils.findRequiredViewAsType(source, R.id.latest_logisitics_info_tv, "field 'latestLogisiticsInfoTv'", TextView.class);
        target.latestLogisiticsTimeTv = Utils.findRequiredViewAsType(source, R.id.latest_logisitics_time_tv, "field 'latestLogisiticsTimeTv'", TextView.class);
        target.logisiticsDetailIv = Utils.findRequiredViewAsType(source, R.id.logisitics_detail_iv, "field 'logisiticsDetailIv'", ImageView.class);
        // The whole logistics row is the tap target; logisiticsDetailIv inside it is bound only as
        // a field and gets no listener of its own.
        logisiticsInfoView = Utils.findRequiredView(source, R.id.logisitics_info_layout, "field 'logisiticsInfoLayout' and method 'onViewClicked'");
        target.logisiticsInfoLayout = Utils.castView(logisiticsInfoView, R.id.logisitics_info_layout, "field 'logisiticsInfoLayout'", LinearLayout.class);
        logisiticsInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Copies target to a local before clearing the field so the rest of the method can still reach
     * the activity; a second call finds null and throws instead of touching views that were
     * already released.
     */
    @Override
    public void unbind() {
        MallOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view references lets the view hierarchy be released even if the
        // activity object lives on; every field assigned in the constructor is cleared here, so a
        // newly bound field needs a matching line.
        target.header = null;
        target.orderStatusTv = null;
        target.payDeadlineTv = null;
        target.orderStatusTipsTv = null;
        target.orderStatusOptionTv = null;
        target.receiverNameTv = null;
        target.receiverPhoneTv = null;
        target.receiverAddressTv = null;
        target.trafficCostTv = null;
        target.goodsTotalPriceTv = null;
        target.actualPaymentTv = null;
        target.orderIdTv = null;
        target.orderIdCopyTv = null;
        target.createTimeTv = null;
        target.payWayTv = null;
        target.payTimeTv = null;
        target.swipeLayout = null;
        target.customerServiceTv = null;
        target.cancelOrderTv = null;
        target.payRightnowTv = null;
        target.transactionNoTv = null;
        target.transactionNoLayout = null;
        target.payWayLayout = null;
        target.payTimeLayout = null;
        target.applyRefundTv = null;
        target.confirmReceiptTv = null;
        target.productRecyclerView = null;
        target.actualPaymentNameTv = null;
        target.latestLogisiticsInfoTv = null;
        target.latestLogisiticsTimeTv = null;
        target.logisiticsDetailIv = null;
        target.logisiticsInfoLayout = null;

        // Listeners are removed before each reference is dropped because the anonymous listeners
        // capture target; removing them breaks the link from the views back to the activity.
        orderStatusOptionView.setOnClickListener(null);
        orderStatusOptionView = null;
        orderIdCopyView.setOnClickListener(null);
        orderIdCopyView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        cancelOrderView.setOnClickListener(null);
        cancelOrderView = null;
        payRightnowView.setOnClickListener(null);
        payRightnowView = null;
        applyRefundView.setOnClickListener(null);
        applyRefundView = null;
        confirmReceiptView.setOnClickListener(null);
        confirmReceiptView = null;
        logisiticsInfoView.setOnClickListener(null);
        logisiticsInfoView = null;
    }
}
