/*
 * Handles the result of saving the master push switch. On success, the six sub switches are
 * enabled or disabled to match the new state. On failure, the master switch is flipped back. Both
 * paths call dismissLoading on the activity.
 */
package com.renvovio.sport.module.my;

import android.widget.CompoundButton;

import com.renvovio.sport.R;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;

/**
 * 推送总开关的保存回调：成功后子开关随总开关可用/不可用，失败时总开关恢复原状态
 */
public class SwitchSaveTask extends ApiCallback<Object> {
    /**
     * These views are toggled together with the master switch. Each one must exist in the
     * activity's layout, because the result of findViewById is used without a null check.
     */
    private static final int[] SUB_SWITCH_IDS = {
            R.id.start_in_5_minute_switch, R.id.end_switch, R.id.goal_switch,
            R.id.red_card_switch, R.id.yellow_card_switch, R.id.corner_switch};

    private final BaseActivity activity;
    private final boolean isChecked;
    private final CompoundButton buttonView;

    public SwitchSaveTask(BaseActivity activity, boolean isChecked, CompoundButton buttonView) {
        this.activity = activity;
        this.isChecked = isChecked;
        this.buttonView = buttonView;
    }

    @Override
    public void onSuccess(String msg, Object result) {
        for (int id : SUB_SWITCH_IDS) {
            activity.findViewById(id).setEnabled(isChecked);
        }
        activity.dismissLoading();
    }

    @Override
    public void onFail(long code, String msg) {
        // isChecked is the value the user tried to set, so setting !isChecked restores the switch
        // to its state before the tap.
        buttonView.setChecked(!isChecked);
        activity.dismissLoading();
    }
}
