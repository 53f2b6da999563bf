/*
 * Bottom sheet with two share choices and a cancel button. Either choice goes through onItemClick,
 * which hands the dialog and the tapped view to the listener and then dismisses; cancel only
 * dismisses.
 */
package com.renvovio.sport.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvovio.sport.R;

/**
 * 商品分享方式选择：微信好友（小程序卡片）或生成海报。点一种方式后交给监听处理并关闭。
 */
public class ShareProductDialog extends Dialog {

    private OnItemClickListener listener;

    public ShareProductDialog(Context context) {
        super(context, R.style.WidgetDialogStyle);
        setContentView(R.layout.dialog_share_product);
        Window window = getWindow();
        if (window != null) {
            // Pinned to the bottom of the screen at full width, with its height taken from the
            // layout.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.to_send_wx_to_friend).setOnClickListener(this::onItemClick);
        findViewById(R.id.generate_poster).setOnClickListener(this::onItemClick);
        findViewById(R.id.share_cancel_tv).setOnClickListener(v -> dismiss());
    }

    private void onItemClick(View v) {
        if (listener != null) {
            listener.onItemClick(this, v);
        }
        // Dismissed even when no listener is set, so a choice always closes the sheet.
        dismiss();
    }

    /**
     * Returns this for chaining; the listener is read at tap time, so it can be set after
     * construction.
     */
    public ShareProductDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnItemClickListener {
        /**
         * @param v 被点的分享方式，按 id 区分
         */
        void onItemClick(ShareProductDialog dialog, View v);
    }
}
