/*
 * A rounded notice dialog with a prominent content line and a small tip line, both set by the
 * caller. Tapping confirm dismisses it.
 */
package com.renvovio.sport.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.renvovio.sport.R;

/**
 * 圆角提示框：一行醒目的内容（如“经验+10”），下面一行小字提示，点“确定”关闭。
 */
public class CommonRoundDialog extends Dialog {

    private final TextView contentTv;
    private final TextView tipTv;

    public CommonRoundDialog(Context context) {
        super(context, R.style.WidgetDialogStyle);
        setContentView(R.layout.dialog_common_round);
        // Views are looked up once after setContentView. The setters write straight into them and
        // work before or after show.
        contentTv = findViewById(R.id.round_content_tv);
        tipTv = findViewById(R.id.round_tip_tv);
        findViewById(R.id.round_confirm_tv).setOnClickListener(v -> dismiss());
    }

    public void setContentText(CharSequence text) {
        contentTv.setText(text);
    }

    public void setTipText(CharSequence text) {
        tipTv.setText(text);
    }
}
