/*
 * Immutable message; the constructor takes type first and count second, the reverse of the field
 * order.
 */
package com.renvovio.sport.bean;

public class CommunityMessageCountChangeMessageBean {

    private int count;
    private int type;

    public CommunityMessageCountChangeMessageBean(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
