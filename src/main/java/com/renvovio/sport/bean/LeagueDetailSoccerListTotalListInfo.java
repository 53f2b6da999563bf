/*
 * Groups player records by statistic: thirteen lists of LeagueDetailSoccerListInfo.PlayersBean,
 * one per statistic, each with a getter and a setter. LeagueDetailSoccerListInfo keeps a Long list
 * per statistic, whereas here each statistic maps to whole player records. The setters let callers
 * fill or replace any list after construction. A setter stores the list reference it is given, so
 * later changes to that list show through the getter, and passing null clears that statistic.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class LeagueDetailSoccerListTotalListInfo {

    /**
     * Each list is null until a setter or other code assigns it, so a getter called before then
     * returns null, not an empty list.
     */
    private List<LeagueDetailSoccerListInfo.PlayersBean> assist;
    private List<LeagueDetailSoccerListInfo.PlayersBean> clearance;
    private List<LeagueDetailSoccerListInfo.PlayersBean> goals;
    private List<LeagueDetailSoccerListInfo.PlayersBean> interception;
    private List<LeagueDetailSoccerListInfo.PlayersBean> keyPass;
    private List<LeagueDetailSoccerListInfo.PlayersBean> passSuc;
    private List<LeagueDetailSoccerListInfo.PlayersBean> playingTime;
    private List<LeagueDetailSoccerListInfo.PlayersBean> red;
    private List<LeagueDetailSoccerListInfo.PlayersBean> shots;
    private List<LeagueDetailSoccerListInfo.PlayersBean> shotsBlocked;
    private List<LeagueDetailSoccerListInfo.PlayersBean> shotsTarget;
    private List<LeagueDetailSoccerListInfo.PlayersBean> totalPass;
    /**
     * The field names match the Long lists in LeagueDetailSoccerListInfo one for one and appear in
     * the same alphabetical order. Only players has no counterpart here.
     */
    private List<LeagueDetailSoccerListInfo.PlayersBean> yellow;

    public List<LeagueDetailSoccerListInfo.PlayersBean> getAssist() {
        return assist;
    }

    /**
     * This assigns the given reference directly, with no copy and no null check. Every setter
     * below follows the same pattern.
     */
    public void setAssist(List<LeagueDetailSoccerListInfo.PlayersBean> assist) {
        this.assist = assist;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getClearance() {
        return clearance;
    }

    public void setClearance(List<LeagueDetailSoccerListInfo.PlayersBean> clearance) {
        this.clearance = clearance;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getGoals() {
        return goals;
    }

    public void setGoals(List<LeagueDetailSoccerListInfo.PlayersBean> goals) {
        this.goals = goals;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getInterception() {
        return interception;
    }

    public void setInterception(List<LeagueDetailSoccerListInfo.PlayersBean> interception) {
        this.interception = interception;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getKeyPass() {
        return keyPass;
    }

    public void setKeyPass(List<LeagueDetailSoccerListInfo.PlayersBean> keyPass) {
        this.keyPass = keyPass;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getPassSuc() {
        return passSuc;
    }

    public void setPassSuc(List<LeagueDetailSoccerListInfo.PlayersBean> passSuc) {
        this.passSuc = passSuc;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getPlayingTime() {
        return playingTime;
    }

    public void setPlayingTime(List<LeagueDetailSoccerListInfo.PlayersBean> playingTime) {
        this.playingTime = playingTime;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getRed() {
        return red;
    }

    public void setRed(List<LeagueDetailSoccerListInfo.PlayersBean> red) {
        this.red = red;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getShots() {
        return shots;
    }

    public void setShots(List<LeagueDetailSoccerListInfo.PlayersBean> shots) {
        this.shots = shots;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getShotsBlocked() {
        return shotsBlocked;
    }

    public void setShotsBlocked(List<LeagueDetailSoccerListInfo.PlayersBean> shotsBlocked) {
        this.shotsBlocked = shotsBlocked;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getShotsTarget() {
        return shotsTarget;
    }

    public void setShotsTarget(List<LeagueDetailSoccerListInfo.PlayersBean> shotsTarget) {
        this.shotsTarget = shotsTarget;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getTotalPass() {
        return totalPass;
    }

    public void setTotalPass(List<LeagueDetailSoccerListInfo.PlayersBean> totalPass) {
        this.totalPass = totalPass;
    }

    public List<LeagueDetailSoccerListInfo.PlayersBean> getYellow() {
        return yellow;
    }

    public void setYellow(List<LeagueDetailSoccerListInfo.PlayersBean> yellow) {
        this.yellow = yellow;
    }
}
