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

public class DailyHoroscopeAlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Shows nothing unless notifications are on in the profile, the notification permission is
        // granted (it exists from API 33) and notifications are on for the app.
        if (!Boolean.parseBoolean(new AstrologicalProfile(context).get("notificationsActive"))
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                || !((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled())
        ) {
            return;
        }

        // Request code 1 keeps this PendingIntent apart from the weekly one (2);
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same code.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                1
                , Objects.requireNonNull(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setAction("daily_horoscope")
                , PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // manager.NotificationManager made channel "DAILY_HOROSCOPE" with the profile's sound,
        // vibration and light settings. Notification id 100 belongs to the daily reminder; the
        // weekly receiver uses 200, so neither replaces the other.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "DAILY_HOROSCOPE");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.notification_daily_text));
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setCategory(NotificationCompat.CATEGORY_REMINDER);
        builder.setContentIntent(contentIntent);
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(100, builder.build());
    }
}
