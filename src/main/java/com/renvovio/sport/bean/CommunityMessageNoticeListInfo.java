package com.renvovio.sport.bean;

import java.util.List;

public class CommunityMessageNoticeListInfo {

    private List<CommunityMessageNoticeListInfo.MessageListBean> messageList;

    public List<CommunityMessageNoticeListInfo.MessageListBean> getMessageList() {
        return messageList;
    }

    public static class MessageListBean {
    }
}
