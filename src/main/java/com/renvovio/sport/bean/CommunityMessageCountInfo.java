package com.renvovio.sport.bean;

/**
 * Unread community messages (/community/message/count/unread/): replies to my posts and comments
 * (commentCount, the "type 1" list) and official community notices (officialCount, "type 2").
 */
public class CommunityMessageCountInfo {

    private int commentCount;
    private int officialCount;

    public int getCommentCount() {
        return commentCount;
    }

    public int getOfficialCount() {
        return officialCount;
    }
}
