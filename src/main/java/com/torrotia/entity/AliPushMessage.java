package com.torrotia.entity;

import java.io.Serializable;

/**
 * 推送消息的附加字段, one letter each as the push extras carry them: a, s (internet switch),
 * t (internet time), i (host instance number), n (host name), o (router oid).
 */
public class AliPushMessage implements Serializable, Cloneable {
    private String a;
    private String s;
    private String t;
    private String i;
    private String n;
    private String o;

    public AliPushMessage(String a, String s, String t, String i, String n, String o) {
        this.a = a;
        this.s = s;
        this.t = t;
        this.i = i;
        this.n = n;
        this.o = o;
    }

    public String getS() {
        return s;
    }

    public String getT() {
        return t;
    }

    public String getI() {
        return i;
    }

    public String getN() {
        return n;
    }

    public String getO() {
        return o;
    }

    /**
     * The fields are immutable strings, so the shallow copy is a full copy.
     */
    @Override
    public AliPushMessage clone() throws CloneNotSupportedException {
        return (AliPushMessage) super.clone();
    }
}
