package com.renvovio.sport.bean;

import java.util.List;

public class BasketballMatchDetailIndexChangeInfo {

    private List<Object> changes;

    public List<Object> getChanges() {
        return changes;
    }
}
