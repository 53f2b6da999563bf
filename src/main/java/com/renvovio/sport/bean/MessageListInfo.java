/*
 * Carries a user's message list. Each message has a type code, a link, a title, content and a
 * creation time, plus a push type and a push parameter.
 */
package com.renvovio.sport.bean;

import java.util.List;

/**
 * 获取我的消息：接口 /acquire/message/list/ 返回的数据。
 */
public class MessageListInfo {
    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public static class MessageListBean {
        private int type;
        private String link;
        private String title;
        /**
         * pushParam stays a raw string, and nothing here parses it or checks it against pushType.
         */
        private int pushType;
        private String pushParam;
        private String createTime;
        private String content;

        public int getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public int getPushType() {
            return pushType;
        }

        public String getPushParam() {
            return pushParam;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
