/*
 * Serializable holder for push settings: whether push is enabled and a push mode string, each
 * exposed unchanged through a getter and setter.
 */
package com.torrotia.entity;

import java.io.Serializable;

public final class AliPush implements Serializable {
    /**
     * 推送是否开启
     */
    private boolean acceptpush;
    /**
     * 推送模式
     */
    private String pushmode;

    public boolean isAcceptpush() {
        return acceptpush;
    }

    public void setAcceptpush(boolean acceptpush) {
        this.acceptpush = acceptpush;
    }

    public String getPushmode() {
        return pushmode;
    }

    public void setPushmode(String pushmode) {
        this.pushmode = pushmode;
    }
}
