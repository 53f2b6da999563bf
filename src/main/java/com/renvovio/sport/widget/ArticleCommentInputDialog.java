/*
 * Input dialog for writing an article comment. The constructor binds the views, sets the hint and
 * wires both buttons to a single OnPublishClickListener. Publishing hands the text to the
 * listener, then clears the field and closes. The full-screen button hands over the same text but
 * leaves the dialog open.
 */
package com.renvovio.sport.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.utils.ToastUtils;

import com.orhanobut.logger.Logger;

import java.util.Objects;

public class ArticleCommentInputDialog extends BaseInputDialog {

  @BindView(R.id.comment_input)
  EditText commentInput;
  @BindView(R.id.full_screen_iv)
  ImageView fullScreenIv;
  @BindView(R.id.public_comment_btn)
  Button publishBtn;
  @BindView(R.id.article_comment_input_layout)
  ConstraintLayout articleCommentInputLayout;

  private OnPublishClickListener listener;

  public ArticleCommentInputDialog(Context context) {
    // Without a hint argument, the hint comes from the input_your_comment_text string resource.
    this(context, StringUtils.getString(R.string.input_your_comment_text));
  }

  public ArticleCommentInputDialog(Context context, String hint) {
    super(context);
    // Binding must come before the calls below, which use the bound views.
    ButterKnife.bind(this);
    commentInput.setHint(hint);
    publishBtn.setOnClickListener(this::onPublishClicked);
    fullScreenIv.setOnClickListener(this::onFullScreenClicked);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_input_article_comment;
  }

  private void onPublishClicked(View v) {
    String stringlength = commentInput.getText().toString();
    int length = stringlength.length();
    // The limit is inclusive: 1500 characters are published, while 1501 show a toast and leave the
    // text and the dialog as they are.
    if (length > 1500) {
      ToastUtils.showToast(R.string.reply_comment_no);
    } else {
      listener.onClick(v, commentInput.getText().toString());
      Logger.d("stringlength:" + commentInput.getText().toString().length());

        // The field is cleared only after the listener has read the text.
        commentInput.setText("");
      dismiss();
    }
  }

  private void onFullScreenClicked(View v) {
    // Uses the same callback as publishing; the listener tells the two apart by the View it
    // receives.
    listener.onClick(v, commentInput.getText()
        .toString());
  }

  public void hideFullScreenButton() {
    fullScreenIv.setVisibility(View.INVISIBLE);
  }

  public OnPublishClickListener getOnClickListener() {
    return listener;
  }

  public void setOnClickListener(OnPublishClickListener listener) {
    this.listener = listener;
  }

  public void setCommentText(String commentInputText) {
    if (Objects.nonNull(commentInput)) {
      commentInput.setText(commentInputText);
    }
  }

  public void setCommentSelection(String commentInputText) {
    if (Objects.nonNull(commentInput)) {
      // Puts the cursor at the end of the given string, so pass the same string just given to
      // setCommentText.
      commentInput.setSelection(commentInputText.length());
    }
  }

  @Override
  public void onBackPressed() {
    dismiss();
  }

  @Override
  protected EditText getInputView() {
    return commentInput;
  }

  public interface OnPublishClickListener {

    void onClick(View v, String text);
  }
}
