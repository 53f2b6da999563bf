/*
 * The outer class declares no fields; its only member is MessageListBean, which exposes content,
 * userAvatar, userId and userName through getters and has no setters.
 */
package com.renvovio.sport.bean;

public class ChatSocketInitMessageInfo {

    public static class MessageListBean {

        private String content;
        private String userAvatar;
        private long userId;
        private String userName;

        public String getContent() {
            return content;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
