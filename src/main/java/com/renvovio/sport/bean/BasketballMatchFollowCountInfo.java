/*
 * Single followCount int with a getter; it defaults to 0 if never set.
 */
package com.renvovio.sport.bean;

public class BasketballMatchFollowCountInfo {

    private int followCount;

    public int getFollowCount() {
        return followCount;
    }
}
