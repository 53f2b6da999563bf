/*
 * A goal alert shown at the top of the screen and filled from a GoalInformBean. The constructor
 * sets the title from the goal time, both team names and the score, and colors the scoring side's
 * name. show plays the default notification sound and vibrates when the bean's sound and shake
 * flags equal 1. Tapping outside the dialog or on its layout dismisses it.
 */
package com.renvovio.sport.widget;

import android.app.Dialog;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvovio.sport.R;
import com.renvovio.sport.bean.GoalInformBean;

/**
 * 进球提醒弹框：比赛进球时由长连接推来 GoalInformBean，贴在屏幕顶部显示比分，
 * 进球一方的队名标红；sound、shake 为 1 时响铃、震动（用户在比赛设置里开关，已由服务端带在消息里）。
 */
public class GoalInformDialog extends Dialog {

    /**
     * hostGuest 的取值：主队进球
     */
    private static final int HOST_GOAL = 1;
    /**
     * hostGuest 的取值：客队进球
     */
    private static final int GUEST_GOAL = 2;

    private final GoalInformBean bean;

    public GoalInformDialog(Context context, GoalInformBean bean) {
        super(context, R.style.GoalInformDialogStyle);
        this.bean = bean;
        setContentView(R.layout.dialog_goal_inform);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView titleTv = findViewById(R.id.goal_title_tv);
        TextView hostNameTv = findViewById(R.id.goal_host_name_tv);
        TextView guestNameTv = findViewById(R.id.goal_guest_name_tv);
        TextView scoreTv = findViewById(R.id.goal_score_tv);
        // goal_inform_title is a format string that receives the goal time as its argument.
        titleTv.setText(context.getString(R.string.goal_inform_title, bean.getGoalTime()));
        hostNameTv.setText(bean.getHostName());
        guestNameTv.setText(bean.getGuestName());
        // String concatenation: a host score of 2 and a guest score of 1 give "2 - 1".
        scoreTv.setText(bean.getHostScore() + " - " + bean.getGuestScore());
        int goalColor = ContextCompat.getColor(context, R.color.header_right_text_color);
        // Any hostGuest value other than 1 or 2 leaves both names in the layout's color.
        if (bean.getHostGuest() == HOST_GOAL) {
            hostNameTv.setTextColor(goalColor);
        } else if (bean.getHostGuest() == GUEST_GOAL) {
            guestNameTv.setTextColor(goalColor);
        }
        findViewById(R.id.goal_inform_layout).setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        super.show();
        // Sound and vibration start only in show, after super.show, so a dialog that is built but
        // never shown stays silent.
        if (bean.getSound() == 1) {
            Ringtone ringtone = RingtoneManager.getRingtone(getContext(),
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // When no ringtone can be obtained, the alert stays silent.
            if (ringtone != null) {
                ringtone.play();
            }
        }
        if (bean.getShake() == 1) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                // A single 500 ms vibration, skipped on devices without a vibrator.
                vibrator.vibrate(500);
            }
        }
    }
}
