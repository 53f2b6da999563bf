/*
 * Butter Knife binding for the registration screen. The constructor looks up the four text inputs
 * and the finish button in the given view tree and assigns them to the activity's fields. It also
 * attaches debouncing click listeners to the finish, close, agreement and privacy views, each of
 * which routes to onViewClicked. The clicked views are kept so that unbind can remove their
 * listeners. unbind clears the fields and listeners and works only once.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class RegisterCompleteInformationActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks that unbind has already run.
   */
  private RegisterCompleteInformationActivity target;

  private View finishBtnView;

  private View closeBtnView;

  private View userAgreementView;

  private View privacyPolicyView;

  public RegisterCompleteInformationActivity_ViewBinding(
      final RegisterCompleteInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the tree or the view has another
    // type, and the message names the field it was meant for.
    target.userNameInput = Utils.findRequiredViewAsType(source, R.id.et_user_name_input, "field 'userNameInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.et_password_input, "field 'passwordInput'", EditText.class);
    target.confirmPasswordInput = Utils.findRequiredViewAsType(source, R.id.et_confirm_password_input, "field 'confirmPasswordInput'", EditText.class);
    target.inviteCodeInput = Utils.findRequiredViewAsType(source, R.id.et_invite_code_input, "field 'inviteCodeInput'", EditText.class);
    // The finish button is looked up once and serves both as the bound field and as a click
    // source; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'finishBtn' and method 'onViewClicked'");
    target.finishBtn = Utils.castView(view, R.id.btn_finish, "field 'finishBtn'", Button.class);
    finishBtnView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one already being
    // handled. This limits how often a rapid double tap reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_btn, "method 'onViewClicked'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterCompleteInformationActivity target = this.target;
    // A second unbind throws instead of dereferencing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameInput = null;
    target.passwordInput = null;
    target.confirmPasswordInput = null;
    target.inviteCodeInput = null;
    target.finishBtn = null;

    // Listeners are removed from the views kept in the constructor, so the views no longer hold
    // the activity through these callbacks.
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
