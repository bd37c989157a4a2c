package com.braravia.horoscope.receiver;

import permission.PermissionHelper;

import reminder.ReminderSettings;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import kotlin.reflect.x_2;

import notification.NotificationBuilder;

public class DailyHoroscopeAlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Shows nothing unless the daily reminder is enabled, the notification permission is
        // granted (0 means granted) and notifications are on for the app.
        if (!x_2.f(context).getBoolean("daily_horoscope_enabled", false)
                || (PermissionHelper.checkPermission(context, "android.permission.POST_NOTIFICATIONS") != 0
                || !((NotificationManager) context.getSystemService("notification")).areNotificationsEnabled())
        ) {
            // This return also skips the reschedule at the end, so a run blocked here does not
            // book the next daily alarm.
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
        // Channel "101" and notification id 100 belong to the daily reminder; the weekly receiver
        // uses "201" and 200, so neither replaces the other.
        NotificationBuilder builder = new NotificationBuilder(context, "101");
        builder.notification.icon = 2131623937;
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(context.getString(2131886121));
        builder.contentText = NotificationBuilder.limitCharSequenceLength(context.getString(2131886915));
        builder.priority = 0;
        builder.category = "reminder";
        builder.contentIntent = contentIntent;
        builder.setDefaults(-1);
        builder.setAutoCancel(true);
        ((NotificationManager) context.getSystemService("notification")).notify(100, builder.build());

        // Booked only after a notification is posted, so the next daily alarm depends on this run
        // getting past the checks.
        ReminderSettings.rescheduleDaily(context);
    }
}
