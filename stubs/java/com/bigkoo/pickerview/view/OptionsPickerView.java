package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (not served): up to three linked wheels of
 * options (the second column follows the first, the third the first two) under a bar with cancel
 * and submit. It shows at the bottom of the activity, or in a dialog when the builder says so;
 * submit reports the chosen indices to the listener. An option is shown by its getPickerViewText(),
 * if it has one, else by its toString().
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final Context context;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private Dialog dialog;
    private boolean showing;
    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        this.context = builder.context;
        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = button("取消", builder.textColorCancel, padding);
        cancel.setOnClickListener(v -> dismiss());
        // The title stays blank in this stub, because its builder offers no title text, unlike
        // Android-PickerView, whose builder has setTitleText.
        TextView title = new TextView(context);
        title.setTextColor(builder.textColorTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = button("确定", builder.textColorConfirm, padding);
        submit.setOnClickListener(v -> {
            if (builder.optionsSelectListener != null) {
                builder.optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        contentContainer.addView(bar);
        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            // The wheels are platform NumberPickers in this stub, not the library's own WheelView,
            // so the library's wheel styling options have no counterpart here.
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(View.GONE);
            wheels[i].setTextColor(builder.textColorCenter);
            wheels[i].setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSizeContent,
                    context.getResources().getDisplayMetrics()));
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> refreshColumns(newVal, 0));
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> refreshColumns(wheels[0].getValue(), newVal));
        contentContainer.addView(wheelRow);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (builder.isDialog) {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            dialog.setOnDismissListener(d -> showing = false);
        } else {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(v -> dismiss());
        }
    }

    private TextView button(String text, int color, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSizeSubmitCancel);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** The dialog it shows in, or null when it shows at the bottom of the activity. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The picker's own view (bar and wheels), laid out at the bottom of its container. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items == null ? new ArrayList<>() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], this.options1Items, 0);
        refreshColumns(0, 0);
    }

    private void refreshColumns(int option1, int option2) {
        List<T> second = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
        fill(wheels[1], second, option2);
        List<T> third = null;
        if (options3Items != null && option1 < options3Items.size() && options3Items.get(option1) != null
                && wheels[1].getValue() < options3Items.get(option1).size()) {
            third = options3Items.get(option1).get(wheels[1].getValue());
        }
        fill(wheels[2], third, 0);
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
            wheel.setDisplayedValues(null);
            wheel.setMaxValue(0);
            return;
        }
        String[] labels = new String[Math.max(1, items.size())];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = label(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        wheel.setVisibility(View.VISIBLE);
    }

    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        if (option1 >= 0 && option1 <= wheels[0].getMaxValue()) {
            wheels[0].setValue(option1);
            refreshColumns(option1, Math.max(0, option2));
        }
    }

    /**
     * The picker appears at once in this stub, with no slide-in from the bottom as in
     * Android-PickerView.
     */
    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        if (dialog != null) {
            dialog.show();
        } else if (context instanceof Activity) {
            ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
            decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
