package com.braravia.horoscope.receiver;

import permission.PermissionHelper;

import reminder.ReminderSettings;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import notification.NotificationBuilder;

public class WeeklyHoroscopeAlarmReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Exits without a notification if the weekly reminder is off, the permission is missing or
        // notifications are off; exiting here also skips the reschedule.
        if (!ReminderSettings.isWeeklyEnabled(context)
                || (PermissionHelper.checkPermission(context, "android.permission.POST_NOTIFICATIONS") != 0
                || !((NotificationManager) context.getSystemService("notification")).areNotificationsEnabled())
        ) {
            return;
        }

        // Request code 2 and the "weekly_horoscope" action keep this intent from replacing the
        // daily one under FLAG_UPDATE_CURRENT.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context,
                2,
                Objects.requireNonNull(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setAction("weekly_horoscope"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // Channel "201" with notification id 200 keeps the weekly reminder from overwriting the
        // daily one (id 100).
        NotificationBuilder builder = new NotificationBuilder(context, "201");
        builder.notification.icon = 2131623937;
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(context.getString(2131886121));
        builder.contentText = NotificationBuilder.limitCharSequenceLength(context.getString(2131886916));
        builder.priority = 0;
        builder.category = "reminder";
        builder.contentIntent = contentIntent;
        builder.setDefaults(-1);
        builder.setAutoCancel(true);
        ((NotificationManager) context.getSystemService("notification")).notify(200, builder.build());

        // Only reached after posting, so the next weekly alarm is set only by a run that passed
        // the checks.
        ReminderSettings.rescheduleWeekly(context);
    }
}
