/*
 * Popup that shows one line of text from layout_popup and is opened from a Dialog; contentTv is
 * looked up once by id in the constructor, and setContentText writes to it.
 */
package com.renvovio.sport.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.renvovio.sport.R;

import razerdp.basepopup.BasePopupWindow;

public class BubblePopup extends BasePopupWindow {

    public TextView contentTv;

    public BubblePopup(Dialog dialog) {
        super(dialog);
        contentTv = (TextView) findViewById(R.id.content);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_popup);
    }


    public void setContentText(CharSequence text) {
        contentTv.setText(text);
    }
}
