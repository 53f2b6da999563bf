/*
 * Builds its content from popup_empty, keeps the message view for setMessage, and lets the page
 * handle clicks.
 */
package com.renvovio.sport.widget;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvovio.sport.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 页面数据取不到时盖在页面上的提示：显示原因和“点击重新加载”，点击交给页面处理。
 */
public class EmptyPopup extends BasePopupWindow {

    private final TextView messageTv;

    public EmptyPopup(Fragment fragment) {
        super(fragment);
        messageTv = findViewById(R.id.empty_popup_message_tv);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_empty);
    }

    /**
     * Returns this so it chains after the constructor; the listener covers the whole content view,
     * not just the message.
     */
    public EmptyPopup setOnClickListener(View.OnClickListener listener) {
        getContentView().setOnClickListener(listener);
        return this;
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }
}
