/*
 * The outer class has no members of its own. Only its nested entry type, holding content text and
 * an icon type code, carries data.
 */
package com.renvovio.sport.bean;

public class LiveSocketInitMessageInfo {

    public static class MessageListBean {

        private String content;
        private int iconType;

        public String getContent() {
            return content;
        }

        public int getIconType() {
            return iconType;
        }
    }
}
