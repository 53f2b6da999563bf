/*
 * Holds a list of interaction messages. Each entry carries the sender's avatar and name, the
 * message content, an earlier comment with its line count, and a source id. Every field is read
 * through a getter, and the expand flag is the only value callers can change.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class InteractiveMessageListInfo {

    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public static class MessageListBean {

        private int beforeCommentLineCount;
        /**
         * This is the only field with a setter, so callers can toggle it for each entry. It is
         * false whenever nothing assigns it.
         */
        private boolean expandState;
        private long sourceId;
        private String userAvatar;
        private String userName;
        private String content;
        private String beforeComment;

        public int getBeforeCommentLineCount() {
            return beforeCommentLineCount;
        }

        public boolean isExpandState() {
            return expandState;
        }

        public void setExpandState(boolean expandState) {
            this.expandState = expandState;
        }

        public long getSourceId() {
            return sourceId;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getBeforeComment() {
            return beforeComment;
        }
    }
}
