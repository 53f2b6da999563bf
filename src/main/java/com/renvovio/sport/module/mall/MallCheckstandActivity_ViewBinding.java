/*
 * Connects MallCheckstandActivity's fields to views in the given layout by id and sends clicks on
 * the two method rows and the pay button to onViewClicked. unbind clears those fields and
 * listeners, and it can be called once only.
 */
package com.renvovio.sport.module.mall;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class MallCheckstandActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a second unbind is detected.
   */
  private MallCheckstandActivity target;

  private View alipayLayoutView;

  private View wechatPayLayoutView;

  private View payNowTvView;

  /**
   * Each lookup fails fast if the id is missing or the view has the wrong type, and the
   * description string names the field in that error.
   */
  public MallCheckstandActivity_ViewBinding(final MallCheckstandActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.alipayCheckbox = Utils.findRequiredViewAsType(source, R.id.alipay_checkbox, "field 'alipayCheckbox'", AppCompatCheckBox.class);
    // The row view is kept in its own field so unbind can remove its listener after the target
    // field is cleared.
    view = Utils.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onViewClicked'");
    target.alipayLayout = Utils.castView(view, R.id.alipay_layout, "field 'alipayLayout'", LinearLayout.class);
    alipayLayoutView = view;
    // The debouncing listener drops rapid repeated taps, which keeps a double tap on pay from
    // starting two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wechatCheckbox = Utils.findRequiredViewAsType(source, R.id.wechat_checkbox, "field 'wechatCheckbox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.wechat_pay_layout, "field 'wechatPayLayout' and method 'onViewClicked'");
    target.wechatPayLayout = Utils.castView(view, R.id.wechat_pay_layout, "field 'wechatPayLayout'", LinearLayout.class);
    wechatPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payNowTv, "field 'payNowTv' and method 'onViewClicked'");
    target.payNowTv = Utils.castView(view, R.id.payNowTv, "field 'payNowTv'", Button.class);
    payNowTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MallCheckstandActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.priceTv = null;
    target.alipayCheckbox = null;
    target.alipayLayout = null;
    target.wechatCheckbox = null;
    target.wechatPayLayout = null;
    target.payNowTv = null;

    // Removing the listeners stops clicks from reaching the activity once its fields are null.
    alipayLayoutView.setOnClickListener(null);
    alipayLayoutView = null;
    wechatPayLayoutView.setOnClickListener(null);
    wechatPayLayoutView = null;
    payNowTvView.setOnClickListener(null);
    payNowTvView = null;
  }
}
