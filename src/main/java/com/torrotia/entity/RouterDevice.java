/*
 * Pure data holder: no field is parsed or checked, so rates, times, counters and the online flag
 * stay as the router's text, and any conversion to numbers or booleans is the reader's job. Each
 * field has a plain setter and, except lastLoginTime, a matching getter, so an instance is built
 * empty and filled field by field.
 */
package com.torrotia.entity;

import java.io.Serializable;

/**
 * 路由器下挂的终端, as read from its Device.Host.N parameters. Every value is the router's string;
 * unset values are null. Travels in Bundles, hence Serializable.
 */
public class RouterDevice implements Serializable {
    /**
     * The class declares no serialVersionUID, so Java computes one from its members. Adding,
     * removing or retyping a field changes it, and a Bundle written before the change then fails
     * to read back. Every field here is a String, which keeps the whole object Serializable.
     */
    private String alias;
    private String mac;
    private String ipAddress;
    private String upRate;
    private String downRate;
    /**
     * The internet switch and internet time settings are kept as strings, like everything else, so
     * no value range is enforced here.
     */
    private String internetswitch;
    private String internettime;
    private String countdown;
    private String onlineDuration;
    private String lastLoginTime;
    private String ifType;
    /**
     * Kept as the router's string, not a boolean, so a null (unset) value stays distinguishable
     * from an explicit offline value.
     */
    private String online;
    private String instName;
    private String hostName;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getUpRate() {
        return upRate;
    }

    public void setUpRate(String upRate) {
        this.upRate = upRate;
    }

    public String getDownRate() {
        return downRate;
    }

    public void setDownRate(String downRate) {
        this.downRate = downRate;
    }

    public String getInternetswitch() {
        return internetswitch;
    }

    public void setInternetswitch(String internetswitch) {
        this.internetswitch = internetswitch;
    }

    public String getInternettime() {
        return internettime;
    }

    public void setInternettime(String internettime) {
        this.internettime = internettime;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getOnlineDuration() {
        return onlineDuration;
    }

    public void setOnlineDuration(String onlineDuration) {
        this.onlineDuration = onlineDuration;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getIfType() {
        return ifType;
    }

    public void setIfType(String ifType) {
        this.ifType = ifType;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getInstName() {
        return instName;
    }

    public void setInstName(String instName) {
        this.instName = instName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
