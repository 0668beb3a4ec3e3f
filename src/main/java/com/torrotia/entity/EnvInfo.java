/*
 * Mutable bean for the user's environment: push acceptance and token, the last user action's
 * timestamp, data type, device and terminal, plus locale and time zone. It has no logic, and every
 * getter returns the field as last set, or false, 0 or null before any setter runs.
 */
package com.torrotia.entity;

public class EnvInfo {
    /**
     * 是否接收推送
     */
    private boolean acceptpush;
    /**
     * 最后一次用户操作的时间戳
     */
    private long lastact;
    /**
     * 最后一次用户操作的数据类型
     */
    private int lastacttype;
    /**
     * 最后一次用户操作的设备SN
     */
    private String lastdev;
    /**
     * 最后一次用户操作的终端类型
     */
    private String lastua;
    /**
     * 用户语言
     */
    private String locale;
    /**
     * 手机当前地区时区
     */
    private int localtz;
    /**
     * 推送账号的pushtoken
     */
    private String pushtoken;

    /**
     * No default is given, so this reads false until setAcceptpush is called.
     */
    public boolean isAcceptpush() {
        return acceptpush;
    }

    public void setAcceptpush(boolean acceptpush) {
        this.acceptpush = acceptpush;
    }

    /**
     * Stored as given; nothing here converts the timestamp's unit or checks it.
     */
    public long getLastact() {
        return lastact;
    }

    public void setLastact(long lastact) {
        this.lastact = lastact;
    }

    public int getLastacttype() {
        return lastacttype;
    }

    public void setLastacttype(int lastacttype) {
        this.lastacttype = lastacttype;
    }

    public String getLastdev() {
        return lastdev;
    }

    public void setLastdev(String lastdev) {
        this.lastdev = lastdev;
    }

    public String getLastua() {
        return lastua;
    }

    public void setLastua(String lastua) {
        this.lastua = lastua;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * An int with no range check; whatever the setter receives is returned.
     */
    public int getLocaltz() {
        return localtz;
    }

    public void setLocaltz(int localtz) {
        this.localtz = localtz;
    }

    public String getPushtoken() {
        return pushtoken;
    }

    public void setPushtoken(String pushtoken) {
        this.pushtoken = pushtoken;
    }
}
