/*
 * Holds the SSID, password and settings node path for the 2.4 GHz and 5 GHz radios, filled by Gson
 * through the serialized names; setWlanJson reads it to build its requests. The node path getters
 * resolve an empty name lazily, first from the shared static overrides, then from fixed defaults.
 */
package com.torrotia.router;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *  无线数据.
 *
 */
public class WifiDataInfo implements Serializable {
    /**
     * Static and shared by every instance, so setting one changes the fallback path for any
     * instance whose own name is still empty.
     */
    public static transient String newInstName24, newInstName5;
    @SerializedName("WiFi2GSSID")
    private String ss_id_24;
    @SerializedName("WiFi2GPassword")
    private String pw_24;
    @SerializedName("WiFi5GSSID")
    private String ss_id_5;
    @SerializedName("WiFi5GPassword")
    private String pw_5;
    @SerializedName("WiFi2G")
    private String instName2;
    @SerializedName("WiFi5G")
    private String instName5;

    public String getSs_id_24() {
        return ss_id_24;
    }

    public void setSs_id_24(String ss_id_24) {
        this.ss_id_24 = ss_id_24;
    }

    public String getPw_24() {
        return pw_24;
    }

    public void setPw_24(String pw_24) {
        this.pw_24 = pw_24;
    }

    public String getSs_id_5() {
        return ss_id_5;
    }

    public void setSs_id_5(String ss_id_5) {
        this.ss_id_5 = ss_id_5;
    }

    public String getPw_5() {
        return pw_5;
    }

    public void setPw_5(String pw_5) {
        this.pw_5 = pw_5;
    }

    public String getInstName2() {
        // The chosen path is stored in the field, so changing newInstName24 later does not affect
        // an instance that has already resolved it; with both empty the result is
        // Device.WiFi.Radio.1.SSID.1.
        if (TextUtils.isEmpty(instName2)) {
            if (TextUtils.isEmpty(newInstName24)) {
                instName2 = "Device.WiFi.Radio.1.SSID.1";
            } else {
                instName2 = newInstName24;
            }
        }
        return instName2;
    }

    public void setInstName2(String instName2) {
        this.instName2 = instName2;
    }

    public String getInstName5() {
        // Same rule for the 5 GHz radio, with newInstName5 as override and
        // Device.WiFi.Radio.2.SSID.1 as default.
        if (TextUtils.isEmpty(instName5)) {
            if (TextUtils.isEmpty(newInstName5)) {
                instName5 = "Device.WiFi.Radio.2.SSID.1";
            } else {
                instName5 = newInstName5;
            }
        }
        return instName5;
    }

    public void setInstName5(String instName5) {
        this.instName5 = instName5;
    }


}
