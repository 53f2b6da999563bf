/*
 * Base for a full-width input dialog anchored to the bottom of the screen. The constructor calls
 * getLayoutResId before the subclass's fields are initialized, so overrides must not depend on
 * them. show gives the subclass's input view focus and opens the keyboard. dismiss hides the
 * keyboard before the dialog closes.
 */
package com.renvovio.sport.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.renvovio.sport.R;

/**
 * 贴在屏幕底部的输入框基类：构造时放入子类的布局，显示时输入框获得焦点并弹出键盘，关闭时收起键盘。
 */
public abstract class BaseInputDialog extends AppCompatDialog {

    public BaseInputDialog(Context context) {
        super(context, R.style.InputDialogStyle);
        setContentView(getLayoutResId());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Opens the keyboard with the window and resizes the window above it instead of
            // letting the keyboard cover the input.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * 子类的布局
     */
    protected abstract int getLayoutResId();

    /**
     * 子类布局里的输入框
     */
    protected abstract EditText getInputView();

    @Override
    public void show() {
        super.show();
        EditText input = getInputView();
        if (input != null) {
            // Focus is requested after super.show so the view is attached when the keyboard is
            // requested for it.
            input.requestFocus();
            KeyboardUtils.showSoftInput(input);
        }
    }

    @Override
    public void dismiss() {
        EditText input = getInputView();
        if (input != null) {
            // Hidden before super.dismiss so the keyboard closes together with the dialog.
            KeyboardUtils.hideSoftInput(input);
        }
        super.dismiss();
    }
}
