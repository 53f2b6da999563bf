/*
 * Binds ShareRewardActivity's header view from the inflated layout, and unbind clears it again;
 * the lookup throws at construction if the header id is missing or holds another view type.
 */
package com.renvovio.sport.module.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class ShareRewardActivity_ViewBinding implements Unbinder {
  private ShareRewardActivity target;

  public ShareRewardActivity_ViewBinding(ShareRewardActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    ShareRewardActivity target = this.target;
    // A second unbind throws here, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
