/*
 * Stores the user name and password as strings under fixed keys in one private preferences file,
 * writing with apply so each save returns at once.
 */
package com.torrotia.data.source.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrotia.data.source.LocalDataSource;

/**
 * 本地数据源: the last account's user name and password in SharedPreferences. Saving "" clears
 * a value; getters return "" when nothing was saved.
 */
public class LocalDataSourceImpl implements LocalDataSource {
    private static final String PREFS_NAME = "user";
    private static final String KEY_USER_NAME = "username";
    private static final String KEY_PASSWORD = "password";

    private final SharedPreferences preferences;

    public LocalDataSourceImpl(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void saveUserName(String userName) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getUserName right after this already sees the new value.
        preferences.edit().putString(KEY_USER_NAME, userName).apply();
    }

    @Override
    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, "");
    }

    @Override
    public void savePassword(String password) {
        preferences.edit().putString(KEY_PASSWORD, password).apply();
    }

    @Override
    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, "");
    }
}
