/*
 * Carries one push notification's title, its text and the AliPushMessage payload as a single
 * object. PopupPushActivity posts it on the default EventBus when an activity is in the
 * foreground.
 */
package com.torrotia.eventbus;

import com.torrotia.entity.AliPushMessage;

public class EventPush {
    String title;
    String contex;
    /**
     * Despite its name, this field holds the AliPushMessage itself, not a raw map.
     */
    AliPushMessage extraMap;

    public EventPush(String title, String contex, AliPushMessage extraMap) {
        this.title = title;
        this.contex = contex;
        this.extraMap = extraMap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContex() {
        return contex;
    }

    public void setContex(String contex) {
        this.contex = contex;
    }

    public AliPushMessage getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(AliPushMessage extraMap) {
        this.extraMap = extraMap;
    }
}
