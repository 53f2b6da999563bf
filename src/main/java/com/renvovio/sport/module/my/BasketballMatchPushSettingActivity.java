/*
 * Loads four basketball match push flags from the server, shows them on four switches, and sends
 * all four back whenever the user flips one. The main switch enables or disables the other three.
 * Every change listener returns early unless the switch is pressed. That way, setChecked calls
 * from applySettings or from a failure rollback never trigger another save.
 */
package com.renvovio.sport.module.my;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballMatchPushSettingsInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

import java.util.HashMap;

public class BasketballMatchPushSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.main_switch)
    SwitchCompat mainSwitch;
    @BindView(R.id.start_in_5_minute_switch)
    SwitchCompat startIn5MinuteSwitch;
    @BindView(R.id.end_switch)
    SwitchCompat endSwitch;
    @BindView(R.id.half_time_switch)
    SwitchCompat halfTimeSwitch;

    /**
     * Fills the switches from the server reply. On failure, it only shows the message, so the
     * switches keep their layout defaults.
     */
    private void loadSettings() {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("sign", SignUtils.sign("/push/follow/basketball/match/settings/", map));
        api.getBasketballMatchPushSettings(map).enqueue(new ApiCallback<BasketballMatchPushSettingsInfo>() {
            @Override
            public void onSuccess(String msg, BasketballMatchPushSettingsInfo info) {
                applySettings(info);
                dismissLoading();
            }

            @Override
            public void onFail(long code, String msg) {
                ToastUtils.showToast(msg);
                dismissLoading();
            }
        });
    }

    private void onMainSwitchChanged(CompoundButton button, boolean isChecked) {
        // A setChecked from applySettings or from the rollback below reaches this listener with
        // the button not pressed. Returning here keeps that change from being sent back to the
        // server.
        if (!button.isPressed())
            return;
        showLoading();
        saveSettings(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                dismissLoading();
                // For example, switching main off sends start=0, and on success the other three
                // switches are disabled while keeping their checked state.
                updateSwitchesEnabled(isChecked ? 1 : 0);
            }

            @Override
            public void onFail(long code, String msg) {
                // Puts the switch back to its previous state. Enablement of the other switches is
                // left unchanged because it was never updated.
                button.setChecked(!isChecked);
                dismissLoading();
            }
        });
    }

    /**
     * Sends the current checked state of all four switches, not only the one that changed. The
     * listener runs after the switch has already flipped, so the new value is included.
     */
    private void saveSettings(ApiCallback apiCallback) {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("start", mainSwitch.isChecked() ? "1" : "0");
        map.put("before", startIn5MinuteSwitch.isChecked() ? "1" : "0");
        map.put("half", halfTimeSwitch.isChecked() ? "1" : "0");
        map.put("finished", endSwitch.isChecked() ? "1" : "0");
        // The signature covers the common parameters plus the four flags, so it must be computed
        // after they are put.
        map.put("sign", SignUtils.sign("/push/follow/basketball/match/config/", map));
        api.configBasketballMatchPush(map).enqueue(apiCallback);
    }

    /**
     * Only a status of 1 enables the three dependent switches; any other value disables them.
     */
    private void updateSwitchesEnabled(int status) {
        startIn5MinuteSwitch.setEnabled(status == 1);
        endSwitch.setEnabled(status == 1);
        halfTimeSwitch.setEnabled(status == 1);
    }

    /**
     * Each switch is checked only when its server flag equals 1. The field-to-switch pairing
     * matches the keys sent in saveSettings.
     */
    private void applySettings(BasketballMatchPushSettingsInfo info) {
        mainSwitch.setChecked(info.getStart() == 1);
        startIn5MinuteSwitch.setChecked(info.getBefore() == 1);
        endSwitch.setChecked(info.getFinished() == 1);
        halfTimeSwitch.setChecked(info.getHalf() == 1);

        updateSwitchesEnabled(info.getStart());
    }

    @Override
    protected void initData() {
        mainSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onMainSwitchChanged(buttonView, isChecked));
        startIn5MinuteSwitch.setOnCheckedChangeListener(this);
        endSwitch.setOnCheckedChangeListener(this);
        halfTimeSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_basketball_match_push_setting;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.title_setting);
    }

    @Override
    public void initListener() {
        loadSettings();
    }

    /**
     * Handles the three dependent switches in the same way as the main switch, but without
     * changing any switch's enabled state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed())
            return;
        showLoading();
        saveSettings(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                dismissLoading();
            }

            @Override
            public void onFail(long code, String msg) {
                buttonView.setChecked(!isChecked);
                dismissLoading();
            }
        });
    }
}
