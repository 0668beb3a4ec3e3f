/*
 * Stand-in for the Aliyun push SDK's AndroidPopupActivity (com.alibaba.sdk.android.push), written
 * for this project from how its callers use it: the activity a tapped push notification opens,
 * which hands the notice to onSysNoticeOpened(title, summary, extras) and closes.
 * Intent extras read:
 *   "title"   (String)  the notice title,
 *   "summary" (String)  the notice text,
 *   "extras"  (Bundle of String values, or a Serializable java.util.Map) the notice's key/value
 *             pairs; missing means none, so the map handed on is never null.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXTRAS = "extras";

    /**
     * The activity has no screen of its own: it passes the notice on and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        onSysNoticeOpened(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_SUMMARY), readExtras(intent));
        finish();
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);

    private static Map<String, String> readExtras(Intent intent) {
        Map<String, String> map = new HashMap<>();
        Bundle bundle = intent.getBundleExtra(EXTRA_EXTRAS);
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                String value = bundle.getString(key);
                if (value != null) {
                    map.put(key, value);
                }
            }
            return map;
        }
        Serializable serializable = intent.getSerializableExtra(EXTRA_EXTRAS);
        if (serializable instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) serializable).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(entry.getKey().toString(), entry.getValue().toString());
                }
            }
        }
        return map;
    }
}
