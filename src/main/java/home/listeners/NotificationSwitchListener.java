/*
 * Responds to switch toggles for three kinds, fixed at construction: the daily notification switch
 * (0), the monthly one (1), and any other kind, which forwards the event to a Chip. For the two
 * notification kinds, the displayed time is converted to its stored form and rebuilt as English
 * "HH:mm". It is then saved with the switch state. Finally the notification is either scheduled,
 * with permission requests and channel setup on Android 8 and later, or cancelled.
 */
package home.listeners;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.CompoundButton;

import binding.NotificationsBinding;

import channels.NotificationChannels;

import com.google.android.material.chip.Chip;
import com.braravia.horoscope.ui.home.NotificationsFragment;

import horoscope.util.NotificationScheduler;

import permissions.ParcelWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Must be a NotificationsFragment for kinds 0 and 1 and a Chip otherwise; a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public NotificationSwitchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                NotificationsFragment f = (NotificationsFragment) target;
                Calendar notificationTimeDaily = Calendar.getInstance();
                try {
                    // The displayed text is converted with the first configured locale and split
                    // on ':', so toStoredTime must return hour and minute separated by a colon. A
                    // missing colon throws ArrayIndexOutOfBoundsException at timeParts[1], and
                    // non-digits throw NumberFormatException. Neither is caught by the
                    // ParseException handler.
                    String[] timeParts = f.toStoredTime(
                            ((NotificationsBinding) f.binding).dailyTime.getText().toString(),
                            f.requireContext().getResources().getConfiguration().getLocales().get(0)).split(":");
                    // The calendar date is pinned so that only hour and minute differ between
                    // calls. Seconds and milliseconds stay at the current values, but the "HH:mm"
                    // format below drops them.
                    notificationTimeDaily.set(Calendar.YEAR, 1970);
                    notificationTimeDaily.set(Calendar.MONTH, 1);
                    notificationTimeDaily.set(Calendar.DAY_OF_MONTH, 1);
                    notificationTimeDaily.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
                    notificationTimeDaily.set(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
                } catch (ParseException e) {
                    // onCheckedChanged cannot declare checked exceptions, so a ParseException is
                    // rethrown unchecked.
                    throw new RuntimeException(e);
                }
                // Locale.ENGLISH keeps ASCII digits and a 24-hour clock whatever the device
                // locale, so hour 7 and minute 5 become "07:05".
                SimpleDateFormat simpleDateFormatDaily = new SimpleDateFormat(
                        "HH:mm", Locale.ENGLISH);
                String timeDaily = simpleDateFormatDaily.format(notificationTimeDaily.getTime());
                // The time and the on/off state are saved before scheduling or cancelling, in both
                // directions.
                NotificationScheduler.saveDailyTime(f.requireContext(), timeDaily, isChecked);
                if (isChecked) {
                    // From API 26, permissions are requested and the channel is created. From API
                    // 33, POST_NOTIFICATIONS is added to the request. On older versions only
                    // scheduleDaily runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ParcelWriter.requestPermissions(f.requireActivity(),
                                    new String[]{Manifest.permission.RECEIVE_BOOT_COMPLETED,
                                            Manifest.permission.POST_NOTIFICATIONS});
                        } else {
                            ParcelWriter.requestPermissions(f.requireActivity(),
                                    new String[]{Manifest.permission.RECEIVE_BOOT_COMPLETED});
                        }
                        NotificationManager notificationManager = (NotificationManager)
                                f.requireContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        NotificationChannels.createDailyChannel(notificationManager);
                        NotificationScheduler.setUpDaily(f.requireContext());
                    }
                    // The schedule call follows the request without waiting for its result.
                    NotificationScheduler.scheduleDaily(f.requireContext());
                } else {
                    NotificationScheduler.cancelDaily(f.requireContext());
                }
                break;
            // Mirrors case 0 using monthlyTime, the monthly channel and the monthly scheduler
            // calls.
            case 1:
                NotificationsFragment f2 = (NotificationsFragment) target;
                Calendar notificationTimeMonthly = Calendar.getInstance();
                try {
                    String[] timeParts2 = f2.toStoredTime(
                            ((NotificationsBinding) f2.binding).monthlyTime.getText().toString(),
                            f2.requireContext().getResources().getConfiguration().getLocales().get(0)).split(":");
                    notificationTimeMonthly.set(Calendar.YEAR, 1970);
                    notificationTimeMonthly.set(Calendar.MONTH, 1);
                    notificationTimeMonthly.set(Calendar.DAY_OF_MONTH, 1);
                    notificationTimeMonthly.set(Calendar.HOUR_OF_DAY,
                            Integer.parseInt(timeParts2[0]));
                    notificationTimeMonthly.set(Calendar.MINUTE,
                            Integer.parseInt(timeParts2[1]));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                SimpleDateFormat simpleDateFormatMonthly = new SimpleDateFormat(
                        "HH:mm", Locale.ENGLISH);
                String timeMonthly = simpleDateFormatMonthly.format(
                        notificationTimeMonthly.getTime());
                NotificationScheduler.saveMonthlyTime(
                        f2.requireContext(), timeMonthly, isChecked);
                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ParcelWriter.requestPermissions(f2.requireActivity(),
                                    new String[]{Manifest.permission.RECEIVE_BOOT_COMPLETED,
                                            Manifest.permission.POST_NOTIFICATIONS});
                        } else {
                            ParcelWriter.requestPermissions(f2.requireActivity(),
                                    new String[]{Manifest.permission.RECEIVE_BOOT_COMPLETED});
                        }
                        NotificationManager notificationManager = (NotificationManager)
                                f2.requireContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        NotificationChannels.createMonthlyChannel(notificationManager);
                        NotificationScheduler.setUpMonthly(f2.requireContext());
                    }
                    NotificationScheduler.scheduleMonthly(f2.requireContext());
                } else {
                    NotificationScheduler.cancelMonthly(f2.requireContext());
                }
                break;
            default:
                // Any other kind passes the event to the Chip's v field when it is set. When v is
                // null, the toggle is ignored.
                Chip chip = (Chip) target;
                if (chip.v != null) {
                    chip.v.onCheckedChanged(buttonView, isChecked);
                    return;
                }
                break;
        }
    }
}
