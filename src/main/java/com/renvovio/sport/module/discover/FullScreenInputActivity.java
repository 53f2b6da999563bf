/*
 * Full-screen editor for a comment or reply. initView reads the optional isReply, hint and content
 * extras, titles the header, wires its left and publish actions, and preloads the input with the
 * cursor at the end. Every exit hands the typed text back to the caller as the "content" extra
 * with RESULT_OK. Only the publish action adds publishNow=true. Back with the keyboard closed
 * returns the text the same way.
 */
package com.renvovio.sport.module.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.widget.HeaderView;

public class FullScreenInputActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.comment_input)
    AppCompatEditText commentInput;

    private boolean isReply;
    /**
     * Starts empty so the selection call in initView stays valid when no extras arrive.
     */
    private String content = "";
    private String hint;

    @Override
    protected void initData() {

    }

    // Returns the typed text to the caller and closes the screen.
    private void onLeftClicked(View view) {
        Intent intent = new Intent();
        intent.putExtra("content", commentInput.getText().toString());
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    // Returns the typed text and asks the caller to publish it right away.
    private void onPublishClicked(View view) {
        Intent intent = new Intent();
        intent.putExtra("content", commentInput.getText().toString());
        intent.putExtra("publishNow", true);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        // While the soft keyboard is showing, back goes to the base class's handling instead of
        // returning the text.
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            super.onBackPressed();
        } else {
            Intent intent = new Intent();
            intent.putExtra("content", commentInput.getText().toString());
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_screen_input;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                Bundle bundle = getIntent().getExtras();
                isReply = bundle.getBoolean("isReply", false);
                // Falls back to the comment_hint string when the caller passes no hint.
                hint = bundle.getString("hint", StringUtils.getString(R.string.comment_hint));
                content = bundle.getString("content", "");
            }
        }
        header.setTitle(isReply ? R.string.reply : R.string.comment);
        header.setLeftClickListener(this::onLeftClicked)
                .setRightText(R.string.publish, this::onPublishClicked);
        commentInput.setHint(hint);
        commentInput.setText(content);
        // Puts the cursor after the preloaded text; for example, content "abc" gives position 3.
        commentInput.setSelection(content.length());
    }

    @Override
    public void initListener() {

    }
}
