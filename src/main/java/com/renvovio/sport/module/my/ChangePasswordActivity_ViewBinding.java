/*
 * Binds ChangePasswordActivity's header and its three password fields from the inflated layout,
 * and clears those fields in unbind. No click listener is bound here, because submission goes
 * through the header's right-hand text.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when an id is missing or the view has the
    // wrong type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.oldPasswordInput = Utils.findRequiredViewAsType(source, R.id.oldPasswordInput, "field 'oldPasswordInput'", EditText.class);
    target.newPasswordInput = Utils.findRequiredViewAsType(source, R.id.newPasswordInput, "field 'newPasswordInput'", EditText.class);
    target.confirmNewPasswordInput = Utils.findRequiredViewAsType(source, R.id.confirmNewPasswordInput, "field 'confirmNewPasswordInput'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.oldPasswordInput = null;
    target.newPasswordInput = null;
    target.confirmNewPasswordInput = null;
  }
}
