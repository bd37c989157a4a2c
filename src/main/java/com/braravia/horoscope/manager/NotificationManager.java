/*
 * Schedules and cancels the repeating alarms that drive the daily and weekly horoscope broadcasts.
 * Each enable method first registers a notification channel on Android 8.0 and later, using the
 * sound, vibration and light flags stored in AstrologicalProfile. It then computes the first
 * trigger time and hands a broadcast PendingIntent to AlarmManager. The daily pair uses request
 * code 0 with DailyHoroscopeAlarmReceiver and the weekly pair uses code 1 with
 * WeeklyHoroscopeAlarmReceiver, so each disable method rebuilds an equal PendingIntent and cancels
 * exactly the alarm its enable method set.
 */
package com.braravia.horoscope.manager;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.R;
import com.braravia.horoscope.receiver.DailyHoroscopeAlarmReceiver;
import com.braravia.horoscope.receiver.WeeklyHoroscopeAlarmReceiver;

import java.util.Calendar;

public class NotificationManager {

    public static void enableDailyHoroscopeNotifications(Context context) {

        AstrologicalProfile astrologicalProfile = new AstrologicalProfile(context);
        // Channels exist only from API 26; earlier versions go straight to scheduling. Flags go
        // through Boolean.parseBoolean, so null or any value other than "true" (ignoring case)
        // counts as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            CharSequence name = context.getResources().getString(R.string.daily_horoscope);
            NotificationChannel mChannel = new NotificationChannel("DAILY_HOROSCOPE", name, android.app.NotificationManager.IMPORTANCE_HIGH);

            if (!Boolean.parseBoolean(astrologicalProfile.get("notificationsSound"))) {
                // Null sound and attributes make the channel silent; when sound is on, the channel
                // keeps the default sound.
                mChannel.setSound(null, null);
            }
            if (Boolean.parseBoolean(astrologicalProfile.get("notificationsVibration"))) {
                mChannel.enableVibration(true);
            } else {
                mChannel.enableVibration(false);
            }
            if (Boolean.parseBoolean(astrologicalProfile.get("notificationsLight"))) {
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
            } else {
                mChannel.enableLights(false);
            }

            // Register the channel with the system.
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }

        // The stored time is read as "HH:MM": "07:30" sets 7:30:00 today, while a value without a
        // colon falls back to 9:00:00. Non-numeric parts make Integer.parseInt throw
        // NumberFormatException.
        String time = astrologicalProfile.get("notificationsTime");
        String[] splitTime = time.split(":");
        Calendar calendar = Calendar.getInstance();
        if (splitTime.length > 1) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(splitTime[0]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(splitTime[1]));
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }
        // A moment already past today moves to tomorrow, because setRepeating fires at once for a
        // past trigger time; at 10:00 with "07:30", the first alarm is tomorrow at 07:30.
        if (calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }

        Intent intent = new Intent(context, DailyHoroscopeAlarmReceiver.class);
        // A mutability flag is required on recent Android versions. Request code 0 with this
        // receiver identifies the alarm, so calling this method again replaces the earlier alarm
        // instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at wall-clock time. From API 19 the system may deliver
        // repeating alarms inexactly.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public static void enableWeeklyHoroscopeNotifications(Context context) {

        AstrologicalProfile astrologicalProfile = new AstrologicalProfile(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String description = context.getResources().getString(R.string.weekly_ranking);
            NotificationChannel mChannel = new NotificationChannel("WEEKLY_HOROSCOPE", description, android.app.NotificationManager.IMPORTANCE_HIGH);
            if (!Boolean.parseBoolean(astrologicalProfile.get("notificationsSound"))) {
                mChannel.setSound(null, null);
            }
            if (Boolean.parseBoolean(astrologicalProfile.get("notificationsVibration"))) {
                mChannel.enableVibration(true);
            } else {
                mChannel.enableVibration(false);
            }
            if (Boolean.parseBoolean(astrologicalProfile.get("notificationsLight"))) {
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
            } else {
                mChannel.enableLights(false);
            }

            // Register the channel with the system.
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // This is the offset from the locale's first weekday, 0 to 6. With Sunday first on a
        // Wednesday it is 4-1 = 3, so the steps below move back 3 days and then ahead 7, giving
        // next Sunday at 12:00; with Monday first on a Sunday it is 6, giving the next day.
        int day = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        Log.v("notifications", "day of week: " + day);
        // Stepping back day days and then ahead 7 lands on the first weekday of next week. On the
        // first weekday itself day is 0, so the alarm starts a full week later, even if the call
        // comes before noon.
        calendar.add(Calendar.DAY_OF_YEAR, -day);
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Intent intent = new Intent(context, WeeklyHoroscopeAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Repeats every seven days from that first noon, under request code 1 so it cannot replace
        // the daily alarm.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);

        Log.v("notifications", "Notifications enabled.");
    }

    public static void disableDailyHoroscopeNotifications(Context context) {
        // The same receiver and request code 0 yield a PendingIntent equal to the scheduled one,
        // which is what cancel matches; extras play no part in that match.
        Intent intent = new Intent(context, DailyHoroscopeAlarmReceiver.class);
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void disableWeeklyHoroscopeNotifications(Context context) {

        Intent intent = new Intent(context, WeeklyHoroscopeAlarmReceiver.class);
        // Same request code as in enableWeeklyHoroscopeNotifications so the alarm is matched
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        Log.v("notifications", "Notifications disabled.");
    }
}
