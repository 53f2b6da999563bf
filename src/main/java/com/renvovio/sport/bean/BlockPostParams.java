/*
 * Request body set only through setters for postId, reason and type; the int values of type are
 * not interpreted here.
 */
package com.renvovio.sport.bean;

public class BlockPostParams {

    private long postId;
    private String reason;
    private int type;

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setType(int type) {
        this.type = type;
    }
}
