/*
 * Shows the loading layout in a styled dialog that ignores outside taps but still closes on the
 * back key.
 */
package com.renvovio.sport.widget;

import android.app.Dialog;
import android.content.Context;

import com.renvovio.sport.R;

/**
 * 请求进行中的加载提示框：转圈和“加载中”，点外面不消失，返回键可以关掉。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
