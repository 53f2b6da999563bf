/*
 * Carries a follow flag and a match id as a small value object, built through one of two
 * constructors.
 */
package com.renvovio.sport.bean;

public class FootballMatchFollowStateChangeBean {
    private boolean isFollow;
    private String matchId;

    public FootballMatchFollowStateChangeBean(boolean isFollow, String matchId) {
        this.isFollow = isFollow;
        this.matchId = matchId;
    }

    /**
     * Leaves matchId null, so code that receives an object built this way gets null from
     * getMatchId.
     */
    public FootballMatchFollowStateChangeBean(boolean isFollow) {
    
        this.isFollow = isFollow;
    }
    
    public String getMatchId() {
        return matchId;
    }
    
    public boolean isFollow() {
        return isFollow;
    }
    
    public void setFollow(boolean follow) {
        isFollow = follow;
    }
    
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
}
