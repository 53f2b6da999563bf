package com.renvovio.sport.bean;

import java.util.List;

public class CommunityMessageNoticeListInfo {

    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public static class MessageListBean {
    }
}
