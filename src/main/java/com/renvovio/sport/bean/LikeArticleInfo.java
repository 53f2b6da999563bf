/*
 * Holds a single read-only like count, which is 0 when unset.
 */
package com.renvovio.sport.bean;

public class LikeArticleInfo {

    private int likeCount;

    public int getLikeCount() {
        return likeCount;
    }
}
