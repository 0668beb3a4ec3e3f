/*
 * Serializable record of one router's details: identity strings, online and offline counts,
 * timestamps and a RouterConnector, with plain accessors. Its only derived value is
 * getStringStatus, which turns the status code into a display label. Since the class is
 * Serializable and connector is not transient, a non-null RouterConnector must itself be
 * serializable for default serialization to succeed.
 */
package com.torrotia.entity;

import java.io.Serializable;

/**
 * Fields are package-private, so code in com.torrotia.entity can bypass the accessors. Unset
 * strings are null and unset numbers are 0.
 */
public class RouterDetailInfo implements Serializable {
    String fwversion;
    String connectType;
    String oid;
    String topic;
    String username;
    String dsn;
    String type;
    String hostname;
    int odm;
    /**
     * Read by getStringStatus: 1 means online, -1 refreshing, anything else offline.
     */
    int status;
    int onlineNum;
    int offlineNum;
    /**
     * The field name is part of the default serialized form and matches the accessor names, so
     * renaming it changes both.
     */
    long regeisterTs;
    long lastOffline;
    long onlineTimeTotal;
    long onlineTime;
    RouterConnector connector;
    long ts;

    public String getFwversion() {
        return fwversion;
    }

    public void setFwversion(String fwversion) {
        this.fwversion = fwversion;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * Nothing here keeps onlineNum, offlineNum and status consistent with each other.
     */
    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public long getRegeisterTs() {
        return regeisterTs;
    }

    public void setRegeisterTs(long regeisterTs) {
        this.regeisterTs = regeisterTs;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getLastOffline() {
        return lastOffline;
    }

    public void setLastOffline(long lastOffline) {
        this.lastOffline = lastOffline;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public long getOnlineTimeTotal() {
        return onlineTimeTotal;
    }

    public void setOnlineTimeTotal(long onlineTimeTotal) {
        this.onlineTimeTotal = onlineTimeTotal;
    }

    public int getOdm() {
        return odm;
    }

    public void setOdm(int odm) {
        this.odm = odm;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getOfflineNum() {
        return offlineNum;
    }

    public void setOfflineNum(int offlineNum) {
        this.offlineNum = offlineNum;
    }

    public String getDsn() {
        return dsn;
    }

    public void setDsn(String dsn) {
        this.dsn = dsn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Every status other than 1 or -1, including the unset 0 or e.g. 2, gives the offline label.
     */
    public String getStringStatus() {
        if (status == 1)
            return "在线";
        if (status == -1)
            return "刷新中...";
        return "离线";
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Null until setConnector is called.
     */
    public RouterConnector getConnector() {
        return connector;
    }

    public void setConnector(RouterConnector connector) {
        this.connector = connector;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
