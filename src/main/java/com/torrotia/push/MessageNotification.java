/*
 * Builds, posts and removes a single local notification for an incoming push message. The public
 * notify picks the screen to open, attaches the message and throttles vibration through the shared
 * lastVibrateTs. It then hands the builder to the private notify, which sets up the channel for
 * the API level and posts under one fixed ID. Because the ID is fixed, each new message replaces
 * the last, and cancel removes that same ID.
 */
package com.torrotia.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.torrotia.app.AppApplication;
import com.torrotia.entity.AliPushMessage;
import com.torrotia.ui.main.MainActivity;
import com.torrotia.ui.splash.SplashActivity;
import com.zy.irouter.R;

public class MessageNotification {
    /**
     * Time of the last vibrating notification in milliseconds. Starting at 0 makes the first call
     * vibrate.
     */
    private static long lastVibrateTs = 0;

    private static final String NOTIFICATION_TAG = "NewMessage";

    public static void notify(final Context context, String title, String content, AliPushMessage message) {
        final Resources res = context.getResources();
        final Bitmap picture = BitmapFactory.decodeResource(res, R.mipmap.default_logo);

        final Intent intent;
        // TextUtils.isEmpty treats both null and "" as no logged-in user, so a tap opens
        // SplashActivity; otherwise it opens MainActivity.
        if (TextUtils.isEmpty(AppApplication.userName)) {
            intent = new Intent(context, SplashActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        // This putExtra overload compiles only because AliPushMessage is Serializable or
        // Parcelable.
        intent.putExtra("params", message);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The request code is a fixed resource int, so every notification shares one
        // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the newest message.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, com.vivo.push.R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "irouterId")
                        .setLights(0xFFFF0000, 3000, 3000)
                        .setSmallIcon(R.mipmap.logo_0)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setLargeIcon(picture)
                        .setTicker("有一条新消息")
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
        // Vibrates at most once per 30000 ms. After a vibration at t=10000, a message at t=25000
        // gives a gap of 15000 and stays silent, while one at t=41000 gives 31000, vibrates and
        // resets the timestamp.
        if (System.currentTimeMillis() - lastVibrateTs >= 30000) {
            lastVibrateTs = System.currentTimeMillis();
            builder.setVibrate(new long[]{0, 200, 100, 200});
        }

        notify(context, builder);
    }

    private static void notify(final Context context, NotificationCompat.Builder builder) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and up, a notification is only shown on an existing channel whose ID matches
        // the builder's "irouterId". Creating the channel again on later calls does not duplicate
        // it.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(
                    "irouterId", "irouter",
                    NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId("irouterId");
        } else {
            // Below API 26 there are no channels, and the notification is marked ongoing so it
            // cannot be swiped away; setAutoCancel still clears it on tap.
            builder.setOngoing(true);
        }

        // A newer notification posted with this fixed ID overwrites the previous one instead of
        // stacking.
        nm.notify(NOTIFICATION_TAG.hashCode(), builder.build());
    }

    public static void cancel(final Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 5) {
            nm.cancel(NOTIFICATION_TAG.hashCode());
        } else {
            nm.cancel(NOTIFICATION_TAG.hashCode());
        }
    }
}
