/*
 * Shows and edits the notification settings held in an AstrologicalProfile: an on/off switch,
 * sound, vibration and light switches, and a delivery time picked in a dialog. onCreateView loads
 * each stored value into its control before attaching listeners, and every listener writes its
 * value back to the profile under a fixed key. When a setting changes while the master switch is
 * on, the daily and weekly notifications are enabled again through NotificationManager, after the
 * profile write. Turning the master switch off disables both. The time is always stored as 24-hour
 * "HH:mm" but shown in the device's 12- or 24-hour format.
 */
package com.braravia.horoscope.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.R;
import com.braravia.horoscope.fragment.base.BaseFragment;
import com.braravia.horoscope.manager.NotificationManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NotificationsFragment extends BaseFragment {

    /**
     * Master switch. The sound, vibration, light and time handlers read its checked state to
     * decide whether to enable notifications again.
     */
    private Switch notificationSwitch;
    private TextView timeText;
    /**
     * Chosen once per view from the device's 24-hour setting. It is used only to show times, never
     * to store them.
     */
    private SimpleDateFormat displayTimeFormat;
    /**
     * Inflated once per view and handed to every time dialog. The picker therefore keeps its last
     * value between openings, and onTimeSelected reads the same picker the dialog showed.
     */
    private LinearLayout timePickerLayout;
    private AstrologicalProfile profile;

    public NotificationsFragment() {
        this.title = R.string.notifications;
        this.subtitle = 0;
        this.collapsingToolbar = true;
        this.collapsingToolbarColorId = R.color.colorPrimary;
    }

    /**
     * Stores the new on/off value, then enables or disables both the daily and the weekly
     * notifications to match.
     */
    private void onNotificationsChanged(CompoundButton btn, boolean isChecked) {
        this.profile.set("notificationsActive", isChecked);
        if (isChecked) {
            NotificationManager.enableDailyHoroscopeNotifications(requireActivity().getBaseContext());
            NotificationManager.enableWeeklyHoroscopeNotifications(requireActivity().getBaseContext());
        } else {
            NotificationManager.disableDailyHoroscopeNotifications(requireActivity().getBaseContext());
            NotificationManager.disableWeeklyHoroscopeNotifications(requireActivity().getBaseContext());
        }
    }


    /**
     * Sound, vibration and light share one pattern: store the flag, then call the enable methods
     * again only if the master switch is on, so those calls come after the new value is in the
     * profile. With the master switch off, only the flag is stored.
     */
    private void onSoundChanged(CompoundButton btn, boolean isChecked) {
        this.profile.set("notificationsSound", isChecked);
        if (this.notificationSwitch.isChecked()) {
            NotificationManager.enableDailyHoroscopeNotifications(requireActivity().getBaseContext());
            NotificationManager.enableWeeklyHoroscopeNotifications(requireActivity().getBaseContext());
        }
    }


    private void onVibrationChanged(CompoundButton btn, boolean isChecked) {
        this.profile.set("notificationsVibration", isChecked);
        if (this.notificationSwitch.isChecked()) {
            NotificationManager.enableDailyHoroscopeNotifications(requireActivity().getBaseContext());
            NotificationManager.enableWeeklyHoroscopeNotifications(requireActivity().getBaseContext());
        }
    }


    private void onLightChanged(CompoundButton btn, boolean isChecked) {
        this.profile.set("notificationsLight", isChecked);
        if (this.notificationSwitch.isChecked()) {
            NotificationManager.enableDailyHoroscopeNotifications(requireActivity().getBaseContext());
            NotificationManager.enableWeeklyHoroscopeNotifications(requireActivity().getBaseContext());
        }
    }

    /**
     * Reads the picker, stores the time as "HH:mm" and shows it in the display format. For
     * example, 7:05 pm is stored as "19:05" and shown as "07:05 PM" on a 12-hour device. Only the
     * hour and minute of the built date matter to either format.
     */
    private void onTimeSelected(MaterialDialog dialog, DialogAction which) {
        TimePicker picker = this.timePickerLayout.findViewById(R.id.timepicker);
        Calendar cal = Calendar.getInstance();
        // getHour and getMinute exist only from API 23 (M), so older devices use getCurrentHour
        // and getCurrentMinute instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            cal.set(1970, 1, 1, picker.getCurrentHour(), picker.getCurrentMinute());
        } else {
            cal.set(1970, 1, 1, picker.getHour(), picker.getMinute());
        }

        SimpleDateFormat calculatedFormat = new SimpleDateFormat("HH:mm");

        this.profile.set("notificationsTime", calculatedFormat.format(cal.getTime()));
        this.timeText.setText(this.displayTimeFormat.format(cal.getTime()));
        // Enabling again only while the master switch is on lets a new time reach active
        // notifications without switching them on.
        if (this.notificationSwitch.isChecked()) {
            NotificationManager.enableDailyHoroscopeNotifications(requireActivity().getBaseContext());
            NotificationManager.enableWeeklyHoroscopeNotifications(requireActivity().getBaseContext());
        }
    }

    /**
     * The picker's 12/24-hour mode is set from the device setting on every opening, matching
     * displayTimeFormat. Only the positive button saves; cancel leaves both the profile and the
     * shown text unchanged.
     */
    private void showTimePicker(View v) {
        TimePicker picker = this.timePickerLayout.findViewById(R.id.timepicker);
        picker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(requireActivity().getApplicationContext()));

        new MaterialDialog.Builder(requireActivity())
                .title(getString(R.string.notifications))
                .customView(this.timePickerLayout, true)
                .positiveText(getString(R.string.save))
                .negativeText(getString(R.string.cancel))
                .positiveColorRes(R.color.colorPrimary)
                .neutralColorRes(R.color.colorPrimary)
                .negativeColorRes(R.color.colorPrimary)
                .onPositive((dialog, which) -> {
                    this.onTimeSelected(dialog, which);
                }).show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        if (container != null) {
            container.removeAllViews();
        }

        rootView = inflater
                .inflate(R.layout.fragment_notifications, container, false);

        setTitles();

        setCollapsingToolbar();
        setToolbarColor();

        // attachToRoot is false, so the container only supplies layout parameters; the view is
        // later placed in the dialog as its custom view.
        this.timePickerLayout = (LinearLayout) inflater.inflate(R.layout.notification_time_select, container, false);

        if (android.text.format.DateFormat.is24HourFormat(requireActivity().getApplicationContext())) {
            this.displayTimeFormat = new SimpleDateFormat("HH:mm");
        } else {
            this.displayTimeFormat = new SimpleDateFormat("hh:mm a");
        }

        this.profile = new AstrologicalProfile(this.requireContext());

        this.notificationSwitch = rootView.findViewById(R.id.notification_enabled_switch);
        // Stored values are strings, and Boolean.parseBoolean gives false for anything but "true"
        // (case-insensitive), including null. A missing key therefore leaves the switch off.
        if (Boolean.parseBoolean(this.profile.get("notificationsActive"))) {
            this.notificationSwitch.setChecked(true);
        }
        // The listener is attached only after the stored state has been applied, so the setChecked
        // call during loading does not write the profile or touch notifications. The same order
        // holds for the three switches below.
        this.notificationSwitch.setOnCheckedChangeListener((CompoundButton btn, boolean isChecked) -> {
            this.onNotificationsChanged(btn, isChecked);
        });

        Switch notificationSoundSwitch = rootView.findViewById(R.id.notification_sound_switch);
        if (Boolean.parseBoolean(this.profile.get("notificationsSound"))) {
            notificationSoundSwitch.setChecked(true);
        }
        notificationSoundSwitch.setOnCheckedChangeListener((CompoundButton btn, boolean isChecked) -> {
            this.onSoundChanged(btn, isChecked);
        });

        Switch notificationVibrationSwitch = rootView.findViewById(R.id.notification_vibration_switch);
        if (Boolean.parseBoolean(this.profile.get("notificationsVibration"))) {
            notificationVibrationSwitch.setChecked(true);
        }
        notificationVibrationSwitch.setOnCheckedChangeListener((CompoundButton btn, boolean isChecked) -> {
            this.onVibrationChanged(btn, isChecked);
        });

        Switch notificationLightSwitch = rootView.findViewById(R.id.notification_light_switch);
        if (Boolean.parseBoolean(this.profile.get("notificationsLight"))) {
            notificationLightSwitch.setChecked(true);
        }
        notificationLightSwitch.setOnCheckedChangeListener((CompoundButton btn, boolean isChecked) -> {
            this.onLightChanged(btn, isChecked);
        });

        this.timeText = rootView.findViewById(R.id.notification_time_text);

        // If the stored time cannot be parsed, the exception is printed and the calendar keeps the
        // current time, which is then shown instead.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat defaultFormat = new SimpleDateFormat("HH:mm");
        try {
            cal.setTime(defaultFormat.parse(this.profile.get("notificationsTime")));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.timeText.setText(this.displayTimeFormat.format(cal.getTime()));

        this.timeText.setOnClickListener((View v) -> {
            this.showTimePicker(v);
        });

        return rootView;
    }

    @Override
    public void onResume() {
        // Hides the profile button and marks the notifications menu item before the base class
        // resumes.
        super.toggleProfileFloatingActionButton(false);
        super.setNavigationActiveItem(R.id.nav_notifications);
        super.onResume();
    }
}
