/*
 * Sorts followed matches into three lists named for finished, not-started and in-progress matches.
 * Each list holds day groups that pair a long date with that day's
 * InstantMatchListInfo.MatchListBean entries. The three group classes have identical fields but
 * are distinct types. A group therefore can't be moved from one list to another without copying
 * its date and match list into a new object of the target type.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class FollowMatchListInfo {
    /**
     * Each of the three lists is null until its setter is called, and the getters return the
     * stored reference. Callers must therefore tell a null list apart from an empty one.
     */
    private List<FinishedListBean> finishedList;
    private List<NotStartListBean> notStartList;
    private List<ProgressListBean> progressList;

    public List<FinishedListBean> getFinishedList() {
        return finishedList;
    }

    public List<NotStartListBean> getNotStartList() {
        return notStartList;
    }

    public List<ProgressListBean> getProgressList() {
        return progressList;
    }

    public void setFinishedList(List<FinishedListBean> finishedList) {
        this.finishedList = finishedList;
    }

    public void setNotStartList(List<NotStartListBean> notStartList) {
        this.notStartList = notStartList;
    }

    public void setProgressList(List<ProgressListBean> progressList) {
        this.progressList = progressList;
    }

    /**
     * Static nested, so groups are built without an outer FollowMatchListInfo. The date is a long
     * whose unit or format this class does not fix.
     */
    public static class FinishedListBean {

        private long date;
        private List<InstantMatchListInfo.MatchListBean> matchList;

        public long getDate() {
            return date;
        }

        public List<InstantMatchListInfo.MatchListBean> getMatchList() {
            return matchList;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setMatchList(List<InstantMatchListInfo.MatchListBean> matchList) {
            this.matchList = matchList;
        }
    }

    public static class NotStartListBean {

        private long date;
        private List<InstantMatchListInfo.MatchListBean> matchList;

        public long getDate() {
            return date;
        }

        public List<InstantMatchListInfo.MatchListBean> getMatchList() {
            return matchList;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setMatchList(List<InstantMatchListInfo.MatchListBean> matchList) {
            this.matchList = matchList;
        }

    }

    public static class ProgressListBean {

        private long date;
        private List<InstantMatchListInfo.MatchListBean> matchList;

        public long getDate() {
            return date;
        }

        public List<InstantMatchListInfo.MatchListBean> getMatchList() {
            return matchList;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setMatchList(List<InstantMatchListInfo.MatchListBean> matchList) {
            this.matchList = matchList;
        }
    }
}
