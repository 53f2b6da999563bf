/*
 * Looks up ChangeUserNameActivity's header and name field in the inflated layout and stores them
 * in the activity; unbind clears both. No click is bound, since confirmation runs through the
 * header.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class ChangeUserNameActivity_ViewBinding implements Unbinder {
  private ChangeUserNameActivity target;

  public ChangeUserNameActivity_ViewBinding(ChangeUserNameActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.userNameInput = Utils.findRequiredViewAsType(source, R.id.userNameInput, "field 'userNameInput'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangeUserNameActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.userNameInput = null;
  }
}
