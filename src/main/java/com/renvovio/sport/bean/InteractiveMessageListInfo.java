package com.renvovio.sport.bean;

import java.util.List;

public class InteractiveMessageListInfo {

    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public static class MessageListBean {

        private int beforeCommentLineCount;
        private boolean expandState;
        private long sourceId;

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
    }
}
