/*
 * Contract for saving and reading back a user name and a password on the device.
 */
package com.torrotia.data.source;

/**
 * 本地数据源
 */
public interface LocalDataSource {
    void saveUserName(String userName);

    String getUserName();

    void savePassword(String password);

    String getPassword();

}
