/*
 * Carries a pair of ints for a main tab and a sub tab, both given to the only constructor. Neither
 * value is checked, so any pair, including negatives, is accepted.
 */
package com.renvovio.sport.bean;

public class HomepageTabSwitchBean {
    private int mainTab;
    private int subTab;
    
    public HomepageTabSwitchBean(int mainTab, int subTab) {
        this.mainTab = mainTab;
        this.subTab = subTab;
    }
    
    public int getMainTab() {
        return mainTab;
    }
    
    public int getSubTab() {
        return subTab;
    }

    public void setMainTab(int mainTab) {
        this.mainTab = mainTab;
    }

    public void setSubTab(int subTab) {
        this.subTab = subTab;
    }
    
}
