/*
 * Serializable bean for a WAN connection: connection and dial status, dial username and password,
 * last dial error, and IP address, subnet mask and gateway, all kept as strings and null until
 * set.
 */
package com.torrotia.entity;

import java.io.Serializable;

public class WanInfo implements Serializable {

    /**
     * WAN 连接状态
     */
    String Status;
    /**
     * WAN 拨号状态
     */
    String V4Status;
    /**
     * WAN 拨号包含的用户名
     */
    String Username;
    /**
     * WAN 拨号包含的密码
     */
    String Password;
    /**
     * WAN 最后一次拨号的错误描述
     */
    String ErrorDesc;
    /**
     * WAN IP 地址
     */
    String IPAddress;
    /**
     * WAN 子网掩码
     */
    String SubnetMask;
    /**
     * WAN 网关
     */
    String Gateway;

    /**
     * The only lowercase field, exposed through getType and setType like the rest.
     */
    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return Status;
    }

    /**
     * Setters store the string as given; no parsing or validation, so address fields hold any
     * text.
     */
    public void setStatus(String value) {
        this.Status = value;
    }

    public String getV4Status() {
        return V4Status;
    }

    public void setV4Status(String value) {
        this.V4Status = value;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String value) {
        this.Username = value;
    }

    /**
     * Password is not transient, so default serialization writes it along with the other fields.
     */
    public String getPassword() {
        return Password;
    }

    public void setPassword(String value) {
        this.Password = value;
    }

    public String getErrorDesc() {
        return ErrorDesc;
    }

    public void setErrorDesc(String value) {
        this.ErrorDesc = value;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String value) {
        this.IPAddress = value;
    }

    public String getSubnetMask() {
        return SubnetMask;
    }

    public void setSubnetMask(String value) {
        this.SubnetMask = value;
    }

    public String getGateway() {
        return Gateway;
    }

    public void setGateway(String value) {
        this.Gateway = value;
    }
}
