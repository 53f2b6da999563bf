/*
 * Immutable one-flag message: follow is fixed by the constructor and only read afterwards.
 */
package com.renvovio.sport.bean;

public class BasketballMatchFollowCountEventBean {

    private boolean follow;

    public BasketballMatchFollowCountEventBean(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollow() {
        return follow;
    }
}
