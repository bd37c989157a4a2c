/*
 * Handles the dialog button for choosing a daily (kind 0) or monthly (any other kind) notification
 * time. The picker's hour and minute are formatted as English "HH:mm" and saved together with the
 * current state of the matching switch. The fragment's displayed time is then refreshed through
 * toDisplayTime with the first configured locale.
 */
package home.listeners;

import android.content.DialogInterface;
import android.widget.TimePicker;

import binding.NotificationsBinding;

import com.braravia.horoscope.ui.home.NotificationsFragment;

import horoscope.util.NotificationScheduler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TimePickerClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects the daily fields; every other value selects the monthly ones.
     */
    public final int kind;
    public final TimePicker picker;
    public final NotificationsFragment fragment;

    public TimePickerClickListener(NotificationsFragment fragment, TimePicker picker, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                Calendar notificationTimeDaily = Calendar.getInstance();
                // The date is pinned so only the time matters. getHour returns 0 to 23, so
                // choosing 9:30 PM gives "21:30".
                notificationTimeDaily.set(Calendar.YEAR, 1970);
                notificationTimeDaily.set(Calendar.MONTH, 1);
                notificationTimeDaily.set(Calendar.DAY_OF_MONTH, 1);
                notificationTimeDaily.set(Calendar.HOUR_OF_DAY, picker.getHour());
                notificationTimeDaily.set(Calendar.MINUTE, picker.getMinute());
                SimpleDateFormat simpleDateFormatDaily = new SimpleDateFormat(
                        "HH:mm", Locale.ENGLISH);
                String timeDaily = simpleDateFormatDaily.format(notificationTimeDaily.getTime());
                try {
                    // The switch's current checked state is saved alongside the time, so changing
                    // the time does not turn the notification on or off.
                    NotificationScheduler.saveDailyTime(fragment.requireContext(), timeDaily,
                            ((NotificationsBinding) fragment.binding).dailySwitch.isChecked());
                    ((NotificationsBinding) fragment.binding).dailyTime.setText(fragment.toDisplayTime(timeDaily,
                            fragment.requireContext().getResources().getConfiguration().getLocales().get(0)));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                break;
            // Same steps as case 0, using monthlySwitch, monthlyTime and saveMonthlyTime.
            default:
                Calendar notificationTimeMonthly = Calendar.getInstance();
                notificationTimeMonthly.set(Calendar.YEAR, 1970);
                notificationTimeMonthly.set(Calendar.MONTH, 1);
                notificationTimeMonthly.set(Calendar.DAY_OF_MONTH, 1);
                notificationTimeMonthly.set(Calendar.HOUR_OF_DAY, picker.getHour());
                notificationTimeMonthly.set(Calendar.MINUTE, picker.getMinute());
                SimpleDateFormat simpleDateFormatMonthly = new SimpleDateFormat(
                        "HH:mm", Locale.ENGLISH);
                String timeMonthly = simpleDateFormatMonthly.format(notificationTimeMonthly.getTime());
                try {
                    NotificationScheduler.saveMonthlyTime(fragment.requireContext(), timeMonthly,
                            ((NotificationsBinding) fragment.binding).monthlySwitch.isChecked());
                    ((NotificationsBinding) fragment.binding).monthlyTime.setText(fragment.toDisplayTime(timeMonthly,
                            fragment.requireContext().getResources().getConfiguration().getLocales().get(0)));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                break;
        }
    }
}
