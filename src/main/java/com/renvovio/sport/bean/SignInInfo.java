/*
 * Holds the result of a sign-in: the sign-in day count and the experience reward, with the reward
 * kept as text.
 */
package com.renvovio.sport.bean;

/**
 * 签到：接口 /tasks/signIn 返回的数据。
 */
public class SignInInfo {
    private int signInDays;
    private String rewardExp;

    public int getSignInDays() {
        return signInDays;
    }

    public String getRewardExp() {
        return rewardExp;
    }
}
