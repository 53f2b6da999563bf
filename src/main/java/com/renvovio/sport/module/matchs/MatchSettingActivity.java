/*
 * Shows and edits goal-notification settings: sound, vibration, and a third flag sent as
 * showRange. onResume fetches the server's values when the user is logged in, and applySettings
 * sets the three switches from them. A switch pressed by the user posts all three values, taking
 * the pressed switch's new state and the others' current states. When that post fails, the pressed
 * switch is flipped back; this is not a press, so nothing is sent again. Goal notices from the
 * event bus open a dialog.
 */
package com.renvovio.sport.module.matchs;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.MatchNoticeSettingInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.HeaderView;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchSettingActivity extends BaseActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.ll_setting)
    LinearLayout settingLayout;
    @BindView(R.id.switch_voice)
    SwitchCompat voiceSwitch;
    @BindView(R.id.switch_vibration)
    SwitchCompat vibrationSwitch;
    @BindView(R.id.switch_only_notice_followed)
    SwitchCompat onlyNoticeFollowedSwitch;

    /**
     * Sends all three flags on every save, 1 for on and 0 for off, with onlyInform sent as
     * showRange. The loader shown here is dismissed by the callback, so every callback passed in
     * must call dismissLoading.
     */
    private void saveSettings(int sound, int shake, int onlyInform, ApiCallback callback) {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sound", sound + "");
        params.put("shake", shake + "");
        params.put("showRange", onlyInform + "");
        String path = "/goal/set/settings/";
        // Signed after all three flags are added, so the sign covers them.
        params.put("sign", SignUtils.sign(path, params));
        apiService
                .setGoalSettings(params)
                .enqueue(callback);
    }

    private void loadSettings() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        String path = "/goal/acquire/settings/";
        params.put("sign", SignUtils.sign(path, params));
        apiService
                .getGoalSettings(params)
                .enqueue(new ApiCallback<MatchNoticeSettingInfo>() {
                    @Override
                    public void onSuccess(String message, MatchNoticeSettingInfo info) {
                        // The loader is dismissed before the switches are set, and applySettings
                        // raises no requests of its own.
                        dismissLoading();
                        applySettings(info);
                    }

                    @Override
                    public void onFail(long code, String message) {
                        dismissLoading();
                        ToastUtils.showToast(message);
                        handleErrorCode(code);
                    }
                });
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        header.setTitle(2131821286);
        header.showBackButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_setting;
    }

    @Override
    protected void initData() {
        // Listeners are attached here. applySettings only runs after a load that starts in
        // onResume, so its setChecked calls also reach these listeners.
        voiceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSoundSwitchChanged(buttonView, isChecked);
        });
        vibrationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onVibrationSwitchChanged(buttonView, isChecked);
        });
        onlyNoticeFollowedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onShowRangeSwitchChanged(buttonView, isChecked);
        });
    }

    private void onVibrationSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // applySettings and the failure rollback call setChecked without a press. Ignoring those
        // calls keeps loaded values and rollbacks from being posted back to the server.
        if (!buttonView.isPressed()) return;
        saveSettings(voiceSwitch.isChecked() ? 1 : 0, isChecked ? 1 : 0, onlyNoticeFollowedSwitch.isChecked() ? 1 : 0
                , new ApiCallback() {
                    @Override
                    public void onSuccess(String message, Object o) {
                        dismissLoading();
                    }

                    @Override
                    public void onFail(long code, String message) {
                        // Restores the switch to its state before the press. There is no toast, so
                        // the only sign of the failure is the switch moving back.
                        buttonView.setChecked(!isChecked);
                        dismissLoading();
                    }
                });
    }

    private void onShowRangeSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a press posts. The other two values are read from their switches at the moment of
        // the press.
        if (!buttonView.isPressed()) return;
        saveSettings(voiceSwitch.isChecked() ? 1 : 0, vibrationSwitch.isChecked() ? 1 : 0, isChecked ? 1 : 0
                , new ApiCallback() {
                    @Override
                    public void onSuccess(String message, Object o) {
                        dismissLoading();
                    }

                    @Override
                    public void onFail(long code, String message) {
                        // The rollback is not a press, so this handler does not run again for it.
                        buttonView.setChecked(!isChecked);
                        dismissLoading();
                    }
                });
    }

    private void onSoundSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Same filter as the other switches, so programmatic changes never save.
        if (!buttonView.isPressed()) return;

        // Sound comes from the new state; vibration and the showRange flag come from the current
        // switches.
        saveSettings(isChecked ? 1 : 0, vibrationSwitch.isChecked() ? 1 : 0, onlyNoticeFollowedSwitch.isChecked() ? 1 : 0
                , new ApiCallback() {
                    @Override
                    public void onSuccess(String message, Object o) {
                        dismissLoading();
                    }

                    @Override
                    public void onFail(long code, String message) {
                        // Turns the sound switch back on failure. The other switches were not
                        // changed, so they need no rollback.
                        buttonView.setChecked(!isChecked);
                        dismissLoading();
                    }
                });
    }

    @Override
    public void initListener() {

    }

    /**
     * Any value other than 1 turns a switch off.
     */
    private void applySettings(MatchNoticeSettingInfo info) {
        voiceSwitch.setChecked(info.getSound() == 1);
        vibrationSwitch.setChecked(info.getShake() == 1);
        onlyNoticeFollowedSwitch.setChecked(info.getShowRange() == 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        Logger.d("onEvent: " + bean);
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches again on every resume, but only for a logged-in user. Otherwise the switches are
        // left as they are.
        if (SpUtils.isLogin()) {
            loadSettings();
        }
    }
}
