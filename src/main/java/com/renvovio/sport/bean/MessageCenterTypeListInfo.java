/*
 * Contains only a nested type for one message category, holding its title, an unread count and a
 * read type code, all read through getters.
 */
package com.renvovio.sport.bean;

/**
 * 消息中心消息类型列表：接口 /message/title/list/ 返回的数据。
 */
public class MessageCenterTypeListInfo {
    public static class MessageTypeListBean {
        private String title;
        private int unreadCount;
        private int readType;

        public String getTitle() {
            return title;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public int getReadType() {
            return readType;
        }
    }
}
