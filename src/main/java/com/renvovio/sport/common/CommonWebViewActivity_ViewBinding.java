/*
 * ButterKnife binding for CommonWebViewActivity. It assigns the header and linearLayout fields
 * from the inflated view on construction and nulls them on unbind. findRequiredViewAsType throws
 * if an id is missing or the view has the wrong type.
 */
package com.renvovio.sport.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.linearLayout = null;
  }
}
