/*
 * Keeps one process-wide holder for a list of NotifyContentData. Each setInstance call replaces
 * the holder with a new one wrapping the given list. getInstance returns null until setInstance
 * has run at least once.
 */
package com.g8z.rm1.dvp7.bean;

import java.util.List;

public class NotifyContentDataBean{
    private List<NotifyContentData> notifyContentDataList;
    private static NotifyContentDataBean instance;

    public static NotifyContentDataBean getInstance(){
        return instance;
    }
    public static void setInstance(List<NotifyContentData> list){
        instance = new NotifyContentDataBean();
        instance.setNotifyContentDataList(list);
    }

    public List<NotifyContentData> getNotifyContentDataList() {
        return notifyContentDataList;
    }

    public void setNotifyContentDataList(List<NotifyContentData> notifyContentDataList) {
        this.notifyContentDataList = notifyContentDataList;
    }
}
