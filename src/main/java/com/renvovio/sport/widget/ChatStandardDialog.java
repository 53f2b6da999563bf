/*
 * Confirmation dialog with three checkboxes that must all be checked before the confirm button
 * works. Any checkbox change recolours all three boxes and re-evaluates the button. Confirming
 * stores the chatroom_standard_already_show flag in preferences and dismisses the dialog.
 */
package com.renvovio.sport.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.utils.SpUtils;

public class ChatStandardDialog extends AppCompatDialog implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.reload_btn)
    Button sureBtn;
    @BindView(R.id.standard_one_checkBox)
    AppCompatCheckBox standardOneCheckBox;
    @BindView(R.id.standard_two_checkBox)
    AppCompatCheckBox standardTwoCheckBox;
    @BindView(R.id.standard_three_checkBox)
    AppCompatCheckBox standardThreeCheckBox;



    public ChatStandardDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog);
    }

    private void bindCheckListeners() {
        standardOneCheckBox.setOnCheckedChangeListener(this);
        standardTwoCheckBox.setOnCheckedChangeListener(this);
        standardThreeCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All three boxes are recomputed on every change, not only buttonView, so their colours
        // always match their state: checked boxes get text_color and unchecked ones get
        // text_color_333.
        if (standardOneCheckBox.isChecked()) {
            standardOneCheckBox.setTextColor(ColorUtils.getColor(R.color.text_color));
        } else {
            standardOneCheckBox.setTextColor(ColorUtils.getColor(R.color.text_color_333));
        }
        if (standardTwoCheckBox.isChecked()) {
            standardTwoCheckBox.setTextColor(ColorUtils.getColor(R.color.text_color));
        } else {
            standardTwoCheckBox.setTextColor(ColorUtils.getColor(R.color.text_color_333));
        }
        if (standardThreeCheckBox.isChecked()) {
            standardThreeCheckBox.setTextColor(ColorUtils.getColor(R.color.text_color));
        } else {
            standardThreeCheckBox.setTextColor(ColorUtils.getColor(R.color.text_color_333));
        }

        // The button is enabled only when all three boxes are checked; unchecking any one disables
        // it again.
        if (standardOneCheckBox.isChecked() && standardTwoCheckBox.isChecked() && standardThreeCheckBox.isChecked()) {
            sureBtn.setEnabled(true);
        } else {
            sureBtn.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.dialog_chat_standard_content);
        ButterKnife.bind(this);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Taps outside do not close the dialog, but back still cancels it, and cancelling skips
        // the preference write in onViewClicked.
        setCanceledOnTouchOutside(false);
        this.setCancelable(true);

        // The button starts disabled before the listeners are attached, so it can only become
        // enabled through a checkbox change.
        sureBtn.setEnabled(false);
        bindCheckListeners();
    }

    @OnClick(R.id.reload_btn)
    public void onViewClicked() {
        // The flag is stored as true only when the user confirms; closing the dialog any other way
        // leaves it unwritten.
        SpUtils.putBoolean("chatroom_standard_already_show", true);
        dismiss();
    }
}
