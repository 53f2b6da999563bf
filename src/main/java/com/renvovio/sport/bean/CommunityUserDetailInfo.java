/*
 * Holds one user's profile: name, avatar, signature, gender, a role list, an official flag, and
 * counters for fans, following, posts, texts and favourites. Only fansCount and followStatus have
 * setters, so they are the only values that can change once the object exists.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class CommunityUserDetailInfo {

    /**
     * fansCount is an int while the other counters are Strings, so only the fan count can be
     * changed by arithmetic without parsing.
     */
    private int fansCount;
    private String favouriteCount;
    private int followStatus;
    private String followingCount;
    private int gender;
    private int isOfficial;
    private String postCount;
    /**
     * role holds several Integer codes; getRole returns this list itself, or null when it was
     * never filled.
     */
    private List<Integer> role;
    private String textCount;
    private String userAvatar;
    private long userId;
    private String userName;
    private String userSignature;

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public String getFavouriteCount() {
        return favouriteCount;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getFollowingCount() {
        return followingCount;
    }

    public int getGender() {
        return gender;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public String getPostCount() {
        return postCount;
    }

    public List<Integer> getRole() {
        return role;
    }

    public String getTextCount() {
        return textCount;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSignature() {
        return userSignature;
    }
}
