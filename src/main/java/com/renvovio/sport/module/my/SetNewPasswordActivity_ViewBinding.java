/*
 * Butter Knife binding for the new-password screen. It assigns the header, both password inputs
 * and the finish button, and attaches a debouncing click listener that calls the no-argument
 * onViewClicked. unbind nulls the fields, detaches the listener and throws if the bindings were
 * already cleared.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

public class SetNewPasswordActivity_ViewBinding implements Unbinder {
  private SetNewPasswordActivity target;

  private View finishBtnView;

  public SetNewPasswordActivity_ViewBinding(final SetNewPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.et_password_input, "field 'passwordInput'", EditText.class);
    target.confirmPasswordInput = Utils.findRequiredViewAsType(source, R.id.et_confirm_password_input, "field 'confirmPasswordInput'", EditText.class);
    // A single lookup supplies both the finish button field and the click source; castView then
    // checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'finishBtn' and method 'onViewClicked'");
    target.finishBtn = Utils.castView(view, R.id.btn_finish, "field 'finishBtn'", Button.class);
    finishBtnView = view;
    // The debouncing listener limits how often a rapid double tap reaches onViewClicked, and with
    // it the request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetNewPasswordActivity target = this.target;
    // The target is cleared before the fields, so a repeated call fails here rather than touching
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.passwordInput = null;
    target.confirmPasswordInput = null;
    target.finishBtn = null;

    // The listener is detached from the kept view so it no longer refers to the activity.
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
  }
}
