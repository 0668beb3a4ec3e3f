/*
 * Bean for Wi-Fi settings on the 2.4G and 5G bands, each with a name, password, encryption code
 * and signal strength, all kept as strings with preset defaults.
 */
package com.torrotia.entity;

public class WifiInfo {
    /**
     * 2.4G wifi Name
     */
    String Ssid2g = "";
    /**
     * 2.4G wifi Password
     */
    String Pass2g = "";
    /**
     * 2.4G 加密方式
     */
    String Encryption2g = "6";
    /**
     * 2.4G wifi信号强度
     */
    String Power2g = "2";

    /**
     * 5G wifi Name
     */
    String Ssid5g = "";
    /**
     * 5G wifi Password
     */
    String Pass5g = "";
    /**
     * 5G 加密方式
     */
    String Encryption5g = "4";
    /**
     * 5G wifi信号强度
     */
    String Power5g = "2";

    /**
     * Fields start non-null, so getters return "" or the preset codes before any setter runs,
     * unless a setter stores null.
     */
    public String getSsid2g() {
        return Ssid2g;
    }

    public void setSsid2g(String value) {
        this.Ssid2g = value;
    }

    public String getPass2g() {
        return Pass2g;
    }

    public void setPass2g(String value) {
        this.Pass2g = value;
    }

    public String getEncryption2g() {
        return Encryption2g;
    }

    /**
     * Any string is accepted; encryption and power codes are not checked against the defaults'
     * form.
     */
    public void setEncryption2g(String value) {
        this.Encryption2g = value;
    }

    public String getPower2g() { return Power2g; }

    public void setPower2g(String value) { this.Power2g = value; }

    public String getSsid5g() { return         Ssid5g;}

    public void setSsid5g(String value) {
        this.Ssid5g = value;
    }

    public String getPass5g() { return         Pass5g;}

    public void setPass5g(String value) { this.Pass5g = value; }

    /**
     * Defaults differ per band: Encryption5g starts as "4", Encryption2g as "6", and both power
     * fields as "2".
     */
    public String getEncryption5g() {
        return         Encryption5g;
    }

    public void setEncryption5g(String value) {
        this.Encryption5g = value;
    }

    public String getPower5g() { return         Power5g;}

    public void setPower5g(String value) { this.Power5g = value; }
}
