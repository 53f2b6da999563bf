/*
 * Attaches ChangePhoneActivity's views from the inflated layout and routes getCaptchaTv clicks to
 * onViewClicked. unbind clears the fields, detaches that listener, and may run only once.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Held so unbind can detach the listener even though the activity's field is cleared first.
   */
  private View getCaptchaTvView;

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phoneInput, "field 'phoneInput'", EditText.class);
    target.captchaInput = Utils.findRequiredViewAsType(source, R.id.captchaInput, "field 'captchaInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getCaptchaTv, "field 'getCaptchaTv' and method 'onViewClicked'");
    // The view is looked up once and then type-checked, so the same instance serves both the field
    // and the listener.
    target.getCaptchaTv = Utils.castView(view, R.id.getCaptchaTv, "field 'getCaptchaTv'", TextView.class);
    getCaptchaTvView = view;
    // Repeat clicks are ignored until the first one is handled; the timer also disables the view
    // during the countdown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.phoneInput = null;
    target.captchaInput = null;
    target.getCaptchaTv = null;

    getCaptchaTvView.setOnClickListener(null);
    getCaptchaTvView = null;
  }
}
