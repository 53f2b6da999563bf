/*
 * One cell of the sign-in row: the day label, the reward, whether that day is signed in and
 * whether to show a hint dot. All four are fixed when the object is constructed.
 */
package com.renvovio.sport.bean;

/**
 * 连续签到的一格：天数文字、奖励、是否已签到、是否显示签到提示点。
 */
public class TaskSignInBean {
    private boolean showDot;
    private String day;
    /**
     * reward is an Integer, so it can hold null, and unboxing a null reward throws.
     */
    private Integer reward;
    private boolean finished;

    public TaskSignInBean(String day, Integer reward, boolean finished, boolean showDot) {
        this.day = day;
        this.reward = reward;
        this.finished = finished;
        this.showDot = showDot;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public String getDay() {
        return day;
    }

    public Integer getReward() {
        return reward;
    }

    public boolean isFinished() {
        return finished;
    }
}
