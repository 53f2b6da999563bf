package com.renvovio.sport.bean;

public class BasketballMatchFollowCountEventBean {

    private boolean follow;

    public boolean isFollow() {
        return follow;
    }
}
