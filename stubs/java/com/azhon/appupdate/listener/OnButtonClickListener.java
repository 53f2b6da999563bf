package com.azhon.appupdate.listener;

/**
 * Stand-in for AppUpdate (com.azhon:appupdate, not served by the registry): told which button of
 * the update dialog was pressed, UPDATE or CANCEL.
 */
public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
