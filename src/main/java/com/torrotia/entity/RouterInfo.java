/*
 * Plain holder for one router entry as listed by ListHost: identity strings, odm and simulate
 * ints, and a url, each returned unchanged by its getter. Unlike RouterDetailInfo it is not
 * Serializable.
 */
package com.torrotia.entity;

public class RouterInfo {
    String xsn;
    String name;
    int odm;
    String oid;
    String model;
    String ak;
    /**
     * An int with no range check; it reads 0 until set.
     */
    int simulate;
    String url;

    public String getXsn() {
        return xsn;
    }

    public void setXsn(String xsn) {
        this.xsn = xsn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOdm() {
        return odm;
    }

    public void setOdm(int odm) {
        this.odm = odm;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public int getSimulate() {
        return simulate;
    }

    public void setSimulate(int simulate) {
        this.simulate = simulate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
