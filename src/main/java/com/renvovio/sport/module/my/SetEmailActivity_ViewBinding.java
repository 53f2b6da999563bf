/*
 * Butter Knife binding that assigns the header and the email input from the view tree to the
 * activity's fields and clears them on unbind. It attaches no click listeners, and a second unbind
 * throws IllegalStateException.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

public class SetEmailActivity_ViewBinding implements Unbinder {
  private SetEmailActivity target;

  public SetEmailActivity_ViewBinding(SetEmailActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw, with the field name in the message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'emailInput'", EditText.class);
  }

  @Override
  public void unbind() {
    SetEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.emailInput = null;
  }
}
