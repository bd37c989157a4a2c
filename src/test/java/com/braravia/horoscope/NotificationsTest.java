/*
 * Tests the notification settings screen, the alarms it schedules, and the notifications the two
 * alarm receivers post. The first test uses the screen's switch and time dialog and inspects the
 * alarms scheduled on the shadow AlarmManager. The second test enables both alarms through
 * NotificationManager and fires each one. It then checks the notification that was posted, its
 * channel, and the screen that its content intent opens through the intro. Alarms are found by
 * PendingIntent request code: 0 for the daily receiver and 1 for the weekly one.
 */
package com.braravia.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.braravia.horoscope.activity.IntroActivity;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.fragment.DailyHoroscopeListFragment;
import com.braravia.horoscope.fragment.WeeklyRankingFragment;
import com.braravia.horoscope.manager.NotificationManager;
import com.braravia.horoscope.receiver.DailyHoroscopeAlarmReceiver;
import com.braravia.horoscope.receiver.WeeklyHoroscopeAlarmReceiver;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** The notification settings, the daily and weekly alarms and the notifications they post. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the cleared preferences are in place before any activity
		// or receiver reads them.
		app.getSharedPreferences(app.getString(R.string.preference_key), Context.MODE_PRIVATE).edit().clear().commit();
	}

	@Test
	public void turningNotificationsOnAtAChosenTimeSchedulesBothAlarmsAndOffCancelsThem() {
		MainMenuActivity activity = Launch.throughIntro(null);
		NavigationView drawer = activity.findViewById(R.id.nav_view);
		activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_notifications));
		View screen = Launch.current(activity).requireView();
		Switch enabled = screen.findViewById(R.id.notification_enabled_switch);
		// With the preferences cleared this click leaves notifications off, as the empty alarm
		// list after the time is chosen shows. The next click turns them on, and the one after
		// turns them off again.
		enabled.performClick();

		screen.findViewById(R.id.notification_time_text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		TimePicker picker = dialog.findViewById(R.id.timepicker);
		// Hour 21 and minute 5 are later read back from the alarm's trigger time through Calendar,
		// in the default time zone.
		picker.setHour(21);
		picker.setMinute(5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing a time while notifications are off must schedule nothing.
		assertTrue(alarms().isEmpty());

		enabled.performClick();
		List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms();
		// Exactly two alarms: the daily one repeats every INTERVAL_DAY and the weekly one every
		// seven days. The daily trigger must also fall after the current time.
		assertEquals(2, alarms.size());
		ShadowAlarmManager.ScheduledAlarm daily = alarm(0, DailyHoroscopeAlarmReceiver.class);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(daily.triggerAtTime);
		assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, at.get(Calendar.MINUTE));
		assertTrue(daily.triggerAtTime > System.currentTimeMillis());
		assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
		assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm(1, WeeklyHoroscopeAlarmReceiver.class).interval);

		enabled.performClick();
		assertTrue(alarms().isEmpty());
	}

	@Test
	public void eachAlarmPostsItsNotificationOnlyWhenEnabledAndItOpensItsScreen() {
		// The permission grant lets the notifications be posted. The two enable calls schedule
		// both alarms without going through the settings screen.
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		NotificationManager.enableDailyHoroscopeNotifications(app);
		NotificationManager.enableWeeklyHoroscopeNotifications(app);
		android.app.NotificationManager posted = app.getSystemService(android.app.NotificationManager.class);

		Class<?>[] receivers = {DailyHoroscopeAlarmReceiver.class, WeeklyHoroscopeAlarmReceiver.class};
		Class<?>[] screens = {DailyHoroscopeListFragment.class, WeeklyRankingFragment.class};
		for (int code = 0; code < 2; code++) {
			posted.cancelAll();
			// fireAlarm delivers the alarm's PendingIntent to its receiver. cancelAll beforehand
			// means each pass sees only the notification from this alarm.
			shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm(code, receivers[code]));
			shadowOf(Looper.getMainLooper()).idle();

			List<Notification> notifications = shadowOf(posted).getAllNotifications();
			assertEquals(1, notifications.size());
			Notification notification = notifications.get(0);
			assertNotNull(posted.getNotificationChannel(notification.getChannelId()));
			// The content intent targets IntroActivity. Its action, passed to throughIntro, opens
			// the daily list for code 0 and the weekly ranking for code 1.
			Intent open = shadowOf(notification.contentIntent).getSavedIntent();
			assertEquals(IntroActivity.class.getName(), open.getComponent().getClassName());
			assertTrue(screens[code].isInstance(Launch.current(Launch.throughIntro(open.getAction()))));
		}

		// Turning the stored flag off leaves both alarms scheduled, since alarm() still finds
		// them. Each receiver then posts nothing.
		new AstrologicalProfile(app).set("notificationsActive", false);
		for (int code = 0; code < 2; code++) {
			posted.cancelAll();
			shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm(code, receivers[code]));
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(shadowOf(posted).getAllNotifications().isEmpty());
		}
	}

	private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
		return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
	}

	/** The scheduled alarm with the given request code, checked to go to the given receiver. */
	private ShadowAlarmManager.ScheduledAlarm alarm(int code, Class<?> receiver) {
		// Matches by request code and asserts that the PendingIntent's component is the expected
		// receiver. It throws if no scheduled alarm has that code.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
			if (shadowOf(alarm.operation).getRequestCode() == code) {
				assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
				return alarm;
			}
		}
		throw new AssertionError("no alarm with request code " + code);
	}
}
