/*
 * Connects BasketballMatchTimeView's time and dot text views to the views found by id under a
 * source view. unbind clears target first, so a second call throws, and then sets both fields to
 * null.
 */
package com.renvovio.sport.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class BasketballMatchTimeView_ViewBinding implements Unbinder {

  private BasketballMatchTimeView target;

  public BasketballMatchTimeView_ViewBinding(BasketballMatchTimeView target, View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv,
        "field 'timeTv'", TextView.class);
    target.dotTv = Utils.findRequiredViewAsType(source,
        R.id.dot_tv, "field 'dotTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BasketballMatchTimeView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.timeTv = null;
    target.dotTv = null;
  }
}
