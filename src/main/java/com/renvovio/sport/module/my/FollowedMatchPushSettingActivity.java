/*
 * Shows and saves push-notification options for followed football matches: one master switch and
 * six event switches. initData loads the stored values, and applySettings sets all seven switches.
 * The six event switches are enabled only when the loaded master value is 1. Every press sends the
 * full state of all seven switches through saveSettings. Both listeners ignore changes that do not
 * come from a press, so the setChecked calls made in applySettings and in failure reverts never
 * trigger another save.
 */
package com.renvovio.sport.module.my;

import androidx.appcompat.widget.SwitchCompat;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.FollowedMatchPushSettingsInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;

public class FollowedMatchPushSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.main_switch)
    SwitchCompat mainSwitch;
    @BindView(R.id.start_in_5_minute_switch)
    SwitchCompat startIn5MinuteSwitch;
    @BindView(R.id.end_switch)
    SwitchCompat endSwitch;
    @BindView(R.id.goal_switch)
    SwitchCompat goalSwitch;
    @BindView(R.id.red_card_switch)
    SwitchCompat redCardSwitch;
    @BindView(R.id.yellow_card_switch)
    SwitchCompat yellowCardSwitch;
    @BindView(R.id.corner_switch)
    SwitchCompat cornerSwitch;

    @Override
    public int getLayoutId() {
        return R.layout.my_followed_match_push_settings_activity_layout;
    }

    @Override
    public void initListener() {
        // The master switch passes the activity, its new state and itself to SwitchSaveTask, which
        // serves as the save callback.
        mainSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips programmatic changes, such as those made by applySettings, so loading settings
            // sends no save.
            if (!buttonView.isPressed())
                return;
            showLoading();
            saveSettings(new SwitchSaveTask(FollowedMatchPushSettingActivity.this, isChecked, buttonView));
        });
        startIn5MinuteSwitch.setOnCheckedChangeListener(this);
        endSwitch.setOnCheckedChangeListener(this);
        goalSwitch.setOnCheckedChangeListener(this);
        redCardSwitch.setOnCheckedChangeListener(this);
        yellowCardSwitch.setOnCheckedChangeListener(this);
        cornerSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void initView() {
        header.setTitle(R.string.settings);
    }

    @Override
    protected void initData() {
        loadSettings();
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Same press-only guard as the master switch, so the revert below does not start a second
        // save.
        if (!buttonView.isPressed())
            return;
        showLoading();
        saveSettings(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object info) {
                dismissLoading();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                // Flips the switch back to its state before the press. This setChecked call is not
                // a press, so the guard above stops it from saving again.
                buttonView.setChecked(!isChecked);
                dismissLoading();
            }
        });
    }

    /**
     * Only the value 1 enables the six event switches; 0 or any other value disables them. The
     * master switch is never disabled.
     */
    private void setSwitchesEnabled(int enable) {
        startIn5MinuteSwitch.setEnabled(enable == 1);
        endSwitch.setEnabled(enable == 1);
        goalSwitch.setEnabled(enable == 1);
        redCardSwitch.setEnabled(enable == 1);
        yellowCardSwitch.setEnabled(enable == 1);
        cornerSwitch.setEnabled(enable == 1);
    }

    /**
     * The settings request carries only the common parameters and their signature.
     */
    private void loadSettings() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/push/follow/football/match/settings/", params));
        apiService.getFootballMatchPushSettings(params).enqueue(new ApiCallback<FollowedMatchPushSettingsInfo>() {
            @Override
            public void onSuccess(String msg, FollowedMatchPushSettingsInfo info) {
                applySettings(info);
                dismissLoading();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                // On failure the switches keep the states set in the layout.
                ToastUtils.showToast(msg);
                dismissLoading();
            }
        });
    }

    /**
     * Each server value counts as on only when it equals 1. For example, start 0 shows the master
     * switch off and disables the six event switches, though their checked states are still shown.
     */
    private void applySettings(FollowedMatchPushSettingsInfo info) {
        mainSwitch.setChecked(info.getStart() == 1);
        startIn5MinuteSwitch.setChecked(info.getBefore() == 1);
        endSwitch.setChecked(info.getFinished() == 1);
        goalSwitch.setChecked(info.getGoal() == 1);
        redCardSwitch.setChecked(info.getRed() == 1);
        yellowCardSwitch.setChecked(info.getYellow() == 1);
        cornerSwitch.setChecked(info.getCorner() == 1);
        setSwitchesEnabled(info.getStart());
    }

    /**
     * Sends all seven values, not only the one that changed, reading isChecked after the toggle.
     * Turning the goal switch on sends "goal"="1" and repeats the current state of the other six.
     */
    private void saveSettings(ApiCallback resultCallback) {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("start", mainSwitch.isChecked() ? "1" : "0");
        params.put("before", startIn5MinuteSwitch.isChecked() ? "1" : "0");
        params.put("finished", endSwitch.isChecked() ? "1" : "0");
        params.put("goal", goalSwitch.isChecked() ? "1" : "0");
        params.put("red", redCardSwitch.isChecked() ? "1" : "0");
        params.put("yellow", yellowCardSwitch.isChecked() ? "1" : "0");
        params.put("corner", cornerSwitch.isChecked() ? "1" : "0");
        // Signed after all seven values are in the map, so the signature covers them.
        params.put("sign", SignUtils.sign("/push/follow/football/match/config/", params));
        // The caller's callback handles success and failure, including any revert.
        apiService.configFootballMatchPush(params).enqueue(resultCallback);
    }
}
