package com.torrotia.searchrouter;

import android.os.Handler;

/**
 * 局域网搜索的参数: the handler that gets the result (message.what = type, message.obj = the
 * JSONArray of replies) and how many times the search is broadcast.
 */
public class MessageData {
    private Handler handler;
    private int tryTimes;
    private int type;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
