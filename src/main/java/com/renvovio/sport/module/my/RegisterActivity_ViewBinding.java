/*
 * Connects a RegisterActivity to its layout: two input fields are bound without listeners, four
 * views are both bound and wired for clicks, and a back button is wired for clicks without being
 * stored in the activity. Every click goes to the activity's onViewClicked, which decides by view
 * id. unbind clears the stored fields, detaches all five listeners and may be called only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View getCaptchaTvView;

  private View nextBtnView;

  private View registerAgreementTvView;

  private View privacyPolicyTvView;

  /**
   * The back button has no field in the activity, so this is its only reference and the only way
   * unbind can detach its listener.
   */
  private View backView;

  /**
   * Any missing id or wrong view class throws with the quoted description, so all seven ids must
   * be present in the layout.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
    target.captchaInput = Utils.findRequiredViewAsType(source, R.id.captcha_input, "field 'captchaInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.get_captcha_tv, "field 'getCaptchaTv' and method 'onViewClicked'");
    target.getCaptchaTv = Utils.castView(view, R.id.get_captcha_tv, "field 'getCaptchaTv'", TextView.class);
    getCaptchaTvView = view;
    // Debouncing drops repeat clicks in the same frame, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerAgreementTv, "field 'registerAgreementTv' and method 'onViewClicked'");
    target.registerAgreementTv = Utils.castView(view, R.id.registerAgreementTv, "field 'registerAgreementTv'", TextView.class);
    registerAgreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "field 'privacyPolicyTv' and method 'onViewClicked'");
    target.privacyPolicyTv = Utils.castView(view, R.id.privacy_policy_tv, "field 'privacyPolicyTv'", TextView.class);
    privacyPolicyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A plain lookup is enough because no field is assigned; the description names only the method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneInput = null;
    target.captchaInput = null;
    target.getCaptchaTv = null;
    target.nextBtn = null;
    target.registerAgreementTv = null;
    target.privacyPolicyTv = null;

    // Listeners capture the activity from the constructor parameter, so removing them is what
    // releases it; the saved views are used because the activity's fields were nulled just above.
    getCaptchaTvView.setOnClickListener(null);
    getCaptchaTvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    registerAgreementTvView.setOnClickListener(null);
    registerAgreementTvView = null;
    privacyPolicyTvView.setOnClickListener(null);
    privacyPolicyTvView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
