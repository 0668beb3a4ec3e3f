/*
 * Handles a system push notice once it is opened, builds an AliPushMessage from the notice's
 * extras and routes it either to a local notification or to in-app subscribers.
 */
package com.torrotia.push;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.torrotia.app.AppApplication;
import com.torrotia.entity.AliPushMessage;
import com.torrotia.eventbus.EventPush;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.d("PopupPushActivity", "OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary + ", extMap: " + extraMap);
        final AliPushMessage msg = new AliPushMessage(extraMap.get("a"), extraMap.get("s"), extraMap.get("t"),
                extraMap.get("i"), extraMap.get("n"), extraMap.get("o"));
        // When AppApplication.foregroundActivities is 0 the message is shown through
        // MessageNotification; otherwise an EventPush goes on the default EventBus for open
        // screens to handle.
        if (AppApplication.foregroundActivities == 0) {
            MessageNotification.notify(this, title, summary, msg);
        } else {
            EventBus.getDefault().post(new EventPush(title, summary, msg));
        }
    }
}
