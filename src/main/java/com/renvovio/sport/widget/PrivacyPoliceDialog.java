/*
 * Agreement dialog that neither the back key nor outside taps can close. Each of its two buttons
 * only calls the listener set for it, so that listener has to dismiss the dialog or leave the
 * screen.
 */
package com.renvovio.sport.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renvovio.sport.R;

/**
 * 首次启动时的用户协议与隐私政策弹框。
 * 用户必须选一个：点外面和返回键都不关闭；“同意”“不同意”的后续由启动页通过监听处理。
 */
public class PrivacyPoliceDialog extends Dialog {

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public PrivacyPoliceDialog(Context context) {
        super(context, R.style.WidgetDialogStyle);
        setContentView(R.layout.dialog_privacy_police);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Listeners are looked up at tap time, so they may be set after construction; a tap with
        // no listener set does nothing.
        findViewById(R.id.privacy_positive_tv).setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
        });
        findViewById(R.id.privacy_negative_tv).setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
        });
    }

    /**
     * 不同意
     */
    public PrivacyPoliceDialog setOnNegetiveClickListener(View.OnClickListener listener) {
        // Returns this so both setters can be chained onto the constructor.
        this.negativeListener = listener;
        return this;
    }

    /**
     * 同意
     */
    public PrivacyPoliceDialog setOnPositiveClickListener(View.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }
}
