/*
 * Binds MallAddressDetailActivity's eight view fields from its layout and sends taps on the area
 * row, the default switch and the delete button to onViewClicked. Each lookup fails with the
 * quoted field description if its id is absent, so the layout must contain all eight views. The
 * three clickable views are kept so that unbind can detach their listeners after clearing the
 * fields; unbind can run only once.
 */
package com.renvovio.sport.module.mall;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class MallAddressDetailActivity_ViewBinding implements Unbinder {
  private MallAddressDetailActivity target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View viewAreaLayout;

  private View viewDefaultSwitch;

  private View viewDeleteAddressBtn;

  public MallAddressDetailActivity_ViewBinding(final MallAddressDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", EditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    // Views that are also click targets use findRequiredView plus castView so the raw view can be
    // kept for its listener; plain fields use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onViewClicked'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    viewAreaLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.detailAddressInput = Utils.findRequiredViewAsType(source, R.id.detail_address_input, "field 'detailAddressInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.default_switch, "field 'defaultSwitch' and method 'onViewClicked'");
    target.defaultSwitch = Utils.castView(view, R.id.default_switch, "field 'defaultSwitch'", SwitchCompat.class);
    viewDefaultSwitch = view;
    // The switch still toggles itself; the forwarded click reaches a case in onViewClicked that
    // does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_address_btn, "field 'deleteAddressBtn' and method 'onViewClicked'");
    target.deleteAddressBtn = Utils.castView(view, R.id.delete_address_btn, "field 'deleteAddressBtn'", Button.class);
    viewDeleteAddressBtn = view;
    // Debounced like the others, so a second tap right after the first does not send another
    // delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MallAddressDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.nameInput = null;
    target.phoneInput = null;
    target.areaTv = null;
    target.areaLayout = null;
    target.detailAddressInput = null;
    target.defaultSwitch = null;
    target.deleteAddressBtn = null;

    // Listeners are detached after the target's fields are cleared.
    viewAreaLayout.setOnClickListener(null);
    viewAreaLayout = null;
    viewDefaultSwitch.setOnClickListener(null);
    viewDefaultSwitch = null;
    viewDeleteAddressBtn.setOnClickListener(null);
    viewDeleteAddressBtn = null;
  }
}
