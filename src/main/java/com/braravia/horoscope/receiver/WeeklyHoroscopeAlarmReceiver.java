/*
 * Posts the weekly horoscope reminder when its alarm broadcast arrives. It first checks the
 * profile's "notificationsActive" flag, the POST_NOTIFICATIONS permission and whether
 * notifications are enabled for the app, and only then posts. Tapping the notification opens the
 * app's launch activity with the action "weekly_horoscope".
 */
package com.braravia.horoscope.receiver;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.R;

import java.util.Objects;

public class WeeklyHoroscopeAlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Exits without a notification if notifications are off in the profile, the permission
        // (API 33 and later) is missing or notifications are off for the app.
        if (!Boolean.parseBoolean(new AstrologicalProfile(context).get("notificationsActive"))
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                || !((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled())
        ) {
            return;
        }

        // The request code 2 and the "weekly_horoscope" action keep this PendingIntent apart from
        // the daily one, which uses request code 1. requireNonNull throws if the package has no
        // launch intent. FLAG_UPDATE_CURRENT updates a matching existing intent rather than
        // creating another.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                2,
                Objects.requireNonNull(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setAction("weekly_horoscope"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // Channel "WEEKLY_HOROSCOPE" is the one manager.NotificationManager made; notification id
        // 200 keeps the weekly reminder from overwriting the daily one (id 100).
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "WEEKLY_HOROSCOPE");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.notification_weekly_text));
        // The priority is used only below API 26; from API 26 on, the importance of the channel
        // decides instead.
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setCategory(NotificationCompat.CATEGORY_REMINDER);
        builder.setContentIntent(contentIntent);
        // DEFAULT_ALL requests the default sound, vibration and lights. From API 26 on, the
        // channel's own settings take precedence over it.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(200, builder.build());
    }
}
