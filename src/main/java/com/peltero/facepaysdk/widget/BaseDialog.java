/*
 * Builds a centered, dimmed dialog from one layout and exposes chainable setters for its title,
 * tip image, content area and buttons. The constructor finds every view once and sizes the window,
 * and every later setter works on those cached views. Two button modes share the layout: a bottom
 * bar with left and right buttons, or a single button that setSingleBtnText turns on by hiding
 * that bar. Subclasses may override hideTitleText, which setTitleText(String) calls when the title
 * is empty.
 */
package com.peltero.facepaysdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltero.facepaysdk.R;
import com.peltero.facepaysdk.manager.DeviceUtils;

public class BaseDialog extends Dialog {
    protected Button mSingleBtn;
    protected TextView mTitleTxt;
    public LinearLayout mContentLayout;
    private Button mCancelBtn;
    private ImageView mTipImage;
    private LinearLayout mBottomLayout;
    private Button mSureBtn;

    public BaseDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.dialog_base);
        this.mTitleTxt = (TextView) findViewById(R.id.txt_dialog_title);
        this.mTitleTxt.getPaint().setFakeBoldText(true);
        this.mTipImage = (ImageView) findViewById(R.id.img_dialog_tip);
        this.mCancelBtn = (Button) findViewById(R.id.btn_bottom_cancel);
        this.mSureBtn = (Button) findViewById(R.id.btn_bottom_sure);
        this.mSingleBtn = (Button) findViewById(R.id.btn_single);
        this.mSingleBtn.getPaint().setFakeBoldText(true);
        this.mContentLayout = (LinearLayout) findViewById(R.id.layout_bottom_content);

        this.mBottomLayout = (LinearLayout) findViewById(R.id.layout_dialog_bottom);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.3f;
        // Multiplies before dividing so the integer division loses as little as possible: a 1080
        // px wide screen gives 1080 * 3 / 4 = 810 px.
        params.width = DeviceUtils.getScreenWidth(getContext()) * 3 / 4;
        params.windowAnimations = R.style.DialogAnim;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public LinearLayout getContentLayout() {
        return this.mContentLayout;
    }

    /**
     * Hides both divider views and the two-button bar. setSingleBtnText relies on this and then
     * shows only the top line again.
     */
    public BaseDialog hideBottomLayout() {
        findViewById(R.id.view_layout_line).setVisibility(View.GONE);
        findViewById(R.id.view_dialog_spliter).setVisibility(View.GONE);
        this.mBottomLayout.setVisibility(View.GONE);
        return this;
    }

    public BaseDialog hideTitleText() {
        if(this.mTitleTxt != null && this.mTitleTxt.getVisibility() == View.VISIBLE) {
            this.mTitleTxt.setVisibility(View.GONE);
        }

        return this;
    }

    public BaseDialog setContent(int layoutId) {
        // Inflates with mContentLayout as the root, so the new views are attached after any
        // content already there; repeated calls add content rather than replace it.
        View.inflate(getContext(), layoutId, this.mContentLayout);
        return this;
    }

    public BaseDialog setContent(View view) {
        if(view != null) {
            // A null view is ignored. A view that already has a parent makes addView throw
            // IllegalStateException.
            this.mContentLayout.addView(view);
        }

        return this;
    }

    public BaseDialog setContentImageRes(int resId) {
        this.mTipImage.setVisibility(View.VISIBLE);
        this.mTipImage.setImageResource(resId);
        return this;
    }

    public BaseDialog setLeftBtnText(int resId) {
        this.mCancelBtn.setText(resId);
        return this;
    }

    public BaseDialog setLeftBtnText(String msg) {
        this.mCancelBtn.setText(msg);
        return this;
    }

    public BaseDialog setLeftBtnTextColor(int resId) {
        this.mCancelBtn.setTextColor(resId);
        return this;
    }

    /**
     * Despite the name, this sets the left button's click listener, not Dialog's cancel callback.
     * It does not dismiss the dialog, so the listener must do that itself.
     */
    public BaseDialog setOnCancelListener(View.OnClickListener onClickListener) {
        this.mCancelBtn.setOnClickListener(onClickListener);
        return this;
    }

    public BaseDialog setOnSingleBtnListener(final View.OnClickListener onClickListener) {
        this.mSingleBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses before the caller's listener runs, so the listener sees a dialog that
                // is already dismissed; a null listener still dismisses.
                dismiss();
                if(onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        return this;
    }

    public void setOnSingleBtnListenerByShop(View.OnClickListener onClickListener) {
        // Unlike setOnSingleBtnListener, this replaces the click handler without the automatic
        // dismiss. It returns nothing, so it cannot be chained.
        this.mSingleBtn.setOnClickListener(onClickListener);
    }

    public BaseDialog setOnSureListener(View.OnClickListener onClickListener) {
        this.mSureBtn.setOnClickListener(onClickListener);
        return this;
    }

    public BaseDialog setRightBtnText(int resId) {
        this.mSureBtn.setText(resId);
        return this;
    }

    public BaseDialog setRightBtnText(String msg) {
        this.mSureBtn.setText(msg);
        return this;
    }

    public BaseDialog setRightBtnTextColor(int resId) {
        this.mSureBtn.setTextColor(resId);
        return this;
    }

    public BaseDialog setSingleBtnText(String msg) {
        // Switches to single-button mode. Call setOnSingleBtnListener after this method, because
        // the dismiss-only listener set here replaces any earlier one.
        this.mSingleBtn.setVisibility(View.VISIBLE);
        this.mSingleBtn.setText(msg);
        this.mSingleBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dismiss();
            }
        });
        hideBottomLayout();
        // hideBottomLayout also hid this line, so it is shown again to keep that divider visible
        // in single-button mode.
        findViewById(R.id.view_layout_line).setVisibility(View.VISIBLE);
        return this;
    }

    public BaseDialog setSingleBtnTextColor(int resId) {
        this.mSingleBtn.setTextColor(resId);
        return this;
    }

    public BaseDialog setTitleText(int resId) {
        this.mTitleTxt.setText(resId);
        return this;
    }

    public BaseDialog setTitleText(String title) {
        // Empty or null hides the title instead of setting it. A non-empty title sets the text but
        // does not make a hidden title visible again; call showTitleText for that.
        if(TextUtils.isEmpty(title)) {
            hideTitleText();
        } else {
            this.mTitleTxt.setText(title);
        }

        return this;
    }

    public BaseDialog showTitleText() {
        if(this.mTitleTxt != null) {
            this.mTitleTxt.setVisibility(View.VISIBLE);
        }

        return this;
    }
}
