/*
 * Holder for one messagecenter string, null until its setter is called.
 */
package com.torrotia.entity;

public class Serverkeys {
    private String messagecenter;

    public String getMessagecenter() {
        return messagecenter;
    }

    public void setMessagecenter(String messagecenter) {
        this.messagecenter = messagecenter;
    }
}
