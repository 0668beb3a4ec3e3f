/*
 * Stand-in for the vivo push SDK's resource class (com.vivo.push.R), written for this project from
 * how its caller uses it: MessageNotification takes R.string.app_name as its PendingIntent request
 * code, so only a fixed int is needed; no resource stands behind it.
 */
package com.vivo.push;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0d0001;

        private string() {
        }
    }
}
