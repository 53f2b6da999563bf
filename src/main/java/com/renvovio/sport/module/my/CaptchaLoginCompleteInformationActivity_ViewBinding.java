/*
 * Connects CaptchaLoginCompleteInformationActivity to its inflated layout. The constructor looks
 * up each view by id, stores it in the matching activity field, and routes finish button clicks to
 * onViewClicked. unbind reverses this by clearing the fields and the listener, and it can run only
 * once.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class CaptchaLoginCompleteInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private CaptchaLoginCompleteInformationActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the activity's field has
   * been cleared.
   */
  private View finishBtnView;

  public CaptchaLoginCompleteInformationActivity_ViewBinding(
      final CaptchaLoginCompleteInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.userNameInput = Utils.findRequiredViewAsType(source, R.id.userNameInput, "field 'userNameInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", EditText.class);
    target.confirmPasswordInput = Utils.findRequiredViewAsType(source, R.id.confirmPasswordInput, "field 'confirmPasswordInput'", EditText.class);
    target.inviteCodeInput = Utils.findRequiredViewAsType(source, R.id.inviteCodeInput, "field 'inviteCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finishBtn, "field 'finishBtn' and method 'onViewClicked'");
    target.finishBtn = Utils.castView(view, R.id.finishBtn, "field 'finishBtn'", Button.class);
    finishBtnView = view;
    // The debouncing listener ignores a repeat click until the first one has been handled, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CaptchaLoginCompleteInformationActivity target = this.target;
    // A second call throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.userNameInput = null;
    target.passwordInput = null;
    target.confirmPasswordInput = null;
    target.inviteCodeInput = null;
    target.finishBtn = null;

    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
