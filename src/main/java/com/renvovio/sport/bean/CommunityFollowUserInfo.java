/*
 * Single followStatus int with a getter; its values are not interpreted here.
 */
package com.renvovio.sport.bean;

public class CommunityFollowUserInfo {

    private int followStatus;

    public int getFollowStatus() {
        return followStatus;
    }
}
