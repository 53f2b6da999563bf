/*
 * Holds the user's personal details: avatar, name, email, phone, signature, a gender code, and
 * whether WeChat is bound.
 */
package com.renvovio.sport.bean;

/**
 * 获取个人信息：接口 /acquire/personal/info/ 返回的数据。
 */
public class PersonalInfo {
    private String avatar;
    private boolean bindWeChat;
    private String userName;
    private String email;
    private String signature;
    private String phone;
    private int gender;

    public String getAvatar() {
        return avatar;
    }

    public boolean isBindWeChat() {
        return bindWeChat;
    }

    /**
     * This is the only setter, so the binding state can be updated on the loaded object without
     * fetching it again.
     */
    public void setBindWeChat(boolean bindWeChat) {
        this.bindWeChat = bindWeChat;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getSignature() {
        return signature;
    }

    public String getPhone() {
        return phone;
    }

    public int getGender() {
        return gender;
    }
}
