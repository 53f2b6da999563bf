/*
 * Tip dialog built on BaseDialog. It inflates a single-message layout into the base content area,
 * gives it a default title, and exposes chainable setters for the message text and style.
 * setMessage takes plain text, text with font tags rendered as HTML, or a spannable, and it hides
 * the message view when the text is empty. Because BaseDialog.setTitleText(String) calls the
 * overridden hideTitleText on an empty title, clearing the title also restyles the message.
 */
package com.peltero.facepaysdk.widget;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltero.facepaysdk.R;
import com.peltero.facepaysdk.manager.DeviceUtils;

public class TipDialog extends BaseDialog {
    private TextView mMessageTxt;

    public TipDialog(Context context, boolean isMestGestInTheCenter) {
        super(context);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.3f;
        // Overrides the window width that super() set, using 5/6 instead of 3/4. A 1080 px screen
        // gives 1080 * 5 / 6 = 900 px rather than 810.
        params.width = DeviceUtils.getScreenWidth(getContext()) * 5 / 6;
        params.windowAnimations = R.style.DialogAnim;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initDialog();
    }

    public TipDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_single_message, null);
        // mMessageTxt must be assigned before setTitleText, because an empty title would route
        // through hideTitleText, which styles this view.
        this.mMessageTxt = view.findViewById(R.id.txt_dialog_content);
        setTitleText("提示");
        setContent(view);
    }

    public static TipDialog createTipDialog(final Context context, String title, String message) {
        TipDialog dialog = new TipDialog(context);
        // An empty or null title here hides the title and, through the hideTitleText override,
        // switches the message to 16 sp dark gray.
        dialog.setMessage(message).setTitleText(title);
        dialog.setOnCancelListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public BaseDialog hideTitleText() {
        setTextSize(16);
        setTextColor(0xff333333);
        return super.hideTitleText();
    }

    public TipDialog setMessage(String msg) {
        if(!TextUtils.isEmpty(msg)) {
            this.mMessageTxt.setVisibility(View.VISIBLE);
            // Only messages containing the substring "<font" are parsed as HTML. For example, "a
            // <b>b</b>" is shown with its tags as literal text.
            if(msg.contains("<font")) {
                this.mMessageTxt.setText(Html.fromHtml(msg));
            } else {
                this.mMessageTxt.setText(msg);
            }
        } else {
            // Empty or null text hides the message view. A later non-empty call sets the text and
            // makes the view visible again.
            this.mMessageTxt.setVisibility(View.GONE);
        }

        return this;
    }

    public TipDialog setMessage(SpannableStringBuilder msg) {
        if(!TextUtils.isEmpty(msg)) {
            this.mMessageTxt.setVisibility(View.VISIBLE);
            this.mMessageTxt.setText(msg);
        } else {
            this.mMessageTxt.setVisibility(View.GONE);
        }

        return this;
    }

    public TipDialog setMessageGravity(int gravity) {
        this.mMessageTxt.setGravity(gravity);
        return this;
    }

    public TipDialog setMessageSize(int size) {
        this.mMessageTxt.setTextSize(size);
        return this;
    }

    public void setTextBold() {
        this.mMessageTxt.getPaint().setFakeBoldText(true);
    }

    public void setTextColor(int textColor) {
        this.mMessageTxt.setTextColor(textColor);
    }

    public void setTextGravity(int gravity) {
        this.mMessageTxt.setGravity(gravity);
    }

    public void setTextSize(int textSize) {
        this.mMessageTxt.setTextSize(textSize);
    }
}
