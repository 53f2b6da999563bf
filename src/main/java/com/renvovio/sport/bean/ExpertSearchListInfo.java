/*
 * Holds one page of expert search results with its paging values. It reuses
 * FollowedExpertListInfo.ExpertListBean as the entry type, so search entries carry that class's
 * fields, including pushOpened.
 */
package com.renvovio.sport.bean;

import java.util.List;

public class ExpertSearchListInfo {

    private List<FollowedExpertListInfo.ExpertListBean> expertList;
    private int page;
    private int pageCount;
    /**
     * Declared long, unlike the int pageSize in the other paging classes here, so copying this
     * value into one of those needs a narrowing cast.
     */
    private long pageSize;

    public List<FollowedExpertListInfo.ExpertListBean> getExpertList() {
        return expertList;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setExpertList(List<FollowedExpertListInfo.ExpertListBean> expertList) {
        this.expertList = expertList;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }


}
