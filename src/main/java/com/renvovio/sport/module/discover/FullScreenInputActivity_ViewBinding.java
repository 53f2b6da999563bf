/*
 * Looks up the activity's header and input views in the given root and stores them in its fields,
 * then clears them again on unbind.
 */
package com.renvovio.sport.module.discover;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class FullScreenInputActivity_ViewBinding implements Unbinder {
  private FullScreenInputActivity target;

  public FullScreenInputActivity_ViewBinding(FullScreenInputActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.commentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    FullScreenInputActivity target = this.target;
    // A second unbind fails here because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.commentInput = null;
  }
}
