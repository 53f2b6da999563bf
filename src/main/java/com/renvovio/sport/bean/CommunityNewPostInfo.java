/*
 * Single postId long with a getter; it defaults to 0 if unset.
 */
package com.renvovio.sport.bean;

public class CommunityNewPostInfo {

    private long postId;

    public long getPostId() {
        return postId;
    }
}
