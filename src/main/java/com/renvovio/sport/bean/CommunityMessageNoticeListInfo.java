/*
 * Holds a list of notice entries, each with title, content and createTime as getter-only Strings.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class CommunityMessageNoticeListInfo {

    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public static class MessageListBean {
        private String title;
        private String content;
        /**
         * A String, so any date sorting or formatting requires the caller to parse it first.
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
