/*
 * Binds VerifyPhoneActivity's seven view fields to views in the source, and routes clicks on the
 * captcha label, next button and both agreement links to onViewClicked through debouncing
 * listeners. References to the four clickable views are kept so that unbind can detach their
 * listeners and then drop every reference.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the activity's own field is nulled
   * separately.
   */
  private View getCaptchaView;

  private View nextBtnView;

  private View registerAgreementView;

  private View privacyPolicyView;

  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
    target.captchaInput = Utils.findRequiredViewAsType(source, R.id.captcha_input, "field 'captchaInput'", EditText.class);
    View view;
    // Clickable views use findRequiredView followed by castView, so one view both fills the field
    // and gets the listener. Either step throws if the id is missing or holds the wrong type.
    view = Utils.findRequiredView(source, R.id.get_captcha_tv, "field 'getCaptchaTv' and method 'onViewClicked'");
    target.getCaptchaTv = Utils.castView(view, R.id.get_captcha_tv, "field 'getCaptchaTv'", TextView.class);
    getCaptchaView = view;
    // The debouncing listener ignores rapid repeat clicks, so one quick double tap does not send
    // two captcha or login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_agreement_tv, "field 'registerAgreementTv' and method 'onViewClicked'");
    target.registerAgreementTv = Utils.castView(view, R.id.register_agreement_tv, "field 'registerAgreementTv'", TextView.class);
    registerAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "field 'privacyPolicyTv' and method 'onViewClicked'");
    target.privacyPolicyTv = Utils.castView(view, R.id.privacy_policy_tv, "field 'privacyPolicyTv'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of nulling fields twice.
    this.target = null;

    target.header = null;
    target.phoneInput = null;
    target.captchaInput = null;
    target.getCaptchaTv = null;
    target.nextBtn = null;
    target.registerAgreementTv = null;
    target.privacyPolicyTv = null;

    // Listeners are removed before the references are dropped, because afterwards no handle is
    // left to detach them, and an attached listener would keep pointing at the activity.
    getCaptchaView.setOnClickListener(null);
    getCaptchaView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    registerAgreementView.setOnClickListener(null);
    registerAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
