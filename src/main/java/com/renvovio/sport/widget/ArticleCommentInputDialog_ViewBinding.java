/*
 * Connects ArticleCommentInputDialog's four view fields to the views found by id under a source
 * view; unbind sets them back to null. Each lookup is required and typed, so a missing id or a
 * view of the wrong class fails at binding time.
 */
package com.renvovio.sport.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class ArticleCommentInputDialog_ViewBinding implements Unbinder {

  private ArticleCommentInputDialog target;

  public ArticleCommentInputDialog_ViewBinding(ArticleCommentInputDialog target, View source) {
    this.target = target;

    target.fullScreenIv = Utils.findRequiredViewAsType(source, R.id.full_screen_iv,
        "field 'fullScreenIv'", ImageView.class);
    target.commentInput = Utils.findRequiredViewAsType(source,
        R.id.comment_input, "field 'commentInput'", EditText.class);
    target.publishBtn = Utils.findRequiredViewAsType(source,
        R.id.public_comment_btn, "field 'publishBtn'", Button.class);
    target.articleCommentInputLayout = Utils.findRequiredViewAsType(source,
        R.id.article_comment_input_layout, "field 'articleCommentInputLayout'",
        ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target and then clearing it makes a second unbind throw. After unbind the dialog's
    // view fields are null, and the null checks in setCommentText and setCommentSelection then
    // skip their work.
    ArticleCommentInputDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fullScreenIv = null;
    target.commentInput = null;
    target.publishBtn = null;
    target.articleCommentInputLayout = null;
  }
}
