/*
 * An event object whose single flag is fixed at construction and only read afterwards.
 */
package com.renvovio.sport.bean;

/**
 * 关注或取消关注一场比赛后发出的 EventBus 消息，关注数随之加减。
 */
public class MatchFollowCountEventBean {
    private boolean follow;

    public MatchFollowCountEventBean(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollow() {
        return follow;
    }
}
