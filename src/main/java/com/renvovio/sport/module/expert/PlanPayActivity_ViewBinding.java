/*
 * Connects the payment screen's header, plan details, balance and coupon views to the activity's
 * fields. It also routes clicks on the recharge button, pay button and coupon layout to the
 * activity's single onViewClicked handler. The three clickable views are kept in this object's
 * fields so unbind can remove their listeners after nulling the activity's fields.
 */
package com.renvovio.sport.module.expert;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class PlanPayActivity_ViewBinding implements Unbinder {
  private PlanPayActivity target;

  /**
   * Held separately because unbind nulls the activity's rechargeBtn before it clears this view's
   * listener.
   */
  private View rechargeBtnView;

  private View payBtnView;

  private View chooseCouponLayoutView;

  public PlanPayActivity_ViewBinding(final PlanPayActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.item_plan_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_plan_title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_plan_name_tv, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.item_plan_money_tv, "field 'moneyTv'", TextView.class);
    target.accountMoneyTv = Utils.findRequiredViewAsType(source, R.id.account_money_tv, "field 'accountMoneyTv'", TextView.class);
    // The view is looked up untyped first so the same instance can be cast for the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", Button.class);
    rechargeBtnView = view;
    // The debouncing base class filters rapid repeated clicks. This limits repeat taps, for
    // example on the pay button right after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler, which switches on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponInfoTv = Utils.findRequiredViewAsType(source, R.id.coupon_info_tv, "field 'couponInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_coupon_layout, "field 'chooseCouponLayout' and method 'onViewClicked'");
    target.chooseCouponLayout = Utils.castView(view, R.id.choose_coupon_layout, "field 'chooseCouponLayout'", LinearLayout.class);
    chooseCouponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlanPayActivity target = this.target;
    // A repeated unbind fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.avatarIv = null;
    target.titleTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.accountMoneyTv = null;
    target.rechargeBtn = null;
    target.payBtn = null;
    target.couponInfoTv = null;
    target.chooseCouponLayout = null;

    // The listeners capture the activity, so clearing them releases it from the views.
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    chooseCouponLayoutView.setOnClickListener(null);
    chooseCouponLayoutView = null;
  }
}
