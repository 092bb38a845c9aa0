/*
 * Robolectric tests drive the fake-call and fake-SMS scheduling screens the way a user would, then
 * check the stored preferences, the alarm left behind, the validation toasts, the delay rows,
 * contact picking and the SMS notification path. Most tests reach a screen through openFromHome,
 * which launches home, dismisses its dialog, clicks a button and returns the activity that click
 * opened. Pressing a screen's schedule button has two outcomes, and each has its own checker.
 * assertExactAlarm covers a closed screen with an exact RTC_WAKEUP alarm. assertToasts covers a
 * toast with nothing scheduled.
 */
package fake.callandsms.simulator.kop;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/**
	 * ROWS, CHECKS and DELAYS are parallel arrays, so they must keep the same length and order.
	 * For example, index 3 pairs layout2Min with iv2Min and 120000 ms (2 × 60 × 1000).
	 */
	static final int[] ROWS = {R.id.layout15Sec, R.id.layout30Sec, R.id.layout1Min, R.id.layout2Min,
			R.id.layout5Min, R.id.layout10Min, R.id.layout20Min, R.id.layout30Min, R.id.layout1Hour,
			R.id.layout2Hour};
	static final int[] CHECKS = {R.id.iv15Sec, R.id.iv30Sec, R.id.iv1Min, R.id.iv2Min, R.id.iv5Min,
			R.id.iv10Min, R.id.iv20Min, R.id.iv30Min, R.id.iv1Hour, R.id.iv2Hours};
	static final int[] DELAYS = {15000, 30000, 60000, 120000, 300000, 600000, 1200000, 1800000,
			3600000, 7200000};

	@Before
	public void setUp() throws Exception {
		AppRun.reset();
	}

	/** Opens the screen from home, as a person does. */
	static Activity openFromHome(int button) throws Exception {
		Activity home = AppRun.launch();
		// Home must have shown a dialog by now, because a null from latestDialog would make
		// dismiss throw a NullPointerException.
		AppRun.latestDialog().dismiss();
		AppRun.click(home, button);
		return AppRun.next(home);
	}

	static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	@Test
	public void schedulingACallStoresCallerAndSetsAnExactAlarm() throws Exception {
		FakeCallActivity screen = (FakeCallActivity) openFromHome(R.id.ivFakeCall);
		type(screen, R.id.etPhoneNumber, "555 0101");
		type(screen, R.id.etCallerName, "Bob");
		AppRun.click(screen, R.id.layout2Min);
		// The time is read just before the schedule click, so for the 2-minute row the expected
		// trigger is before + 120000. assertExactAlarm allows for the time the click takes.
		long before = System.currentTimeMillis();
		AppRun.click(screen, R.id.ivMakeACall);

		MyPreferences prefs = new MyPreferences(screen);
		assertEquals("555 0101", prefs.getPhoneNo(screen));
		assertEquals("Bob", prefs.getName(screen));
		assertExactAlarm(screen, before + 120000, CallReceiver.class);
	}

	/** The screen closed, leaving an exact wake-up alarm at the time for the receiver. */
	static void assertExactAlarm(Activity screen, long at, Class<?> receiver) {
		ShadowAlarmManager.ScheduledAlarm alarm = alarms(screen).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
		// The trigger may differ from the expected time by less than 2000 ms either way.
		assertTrue(Math.abs(alarm.getTriggerAtMs() - at) < 2000);
		// The alarm's PendingIntent must name the receiver class as its component.
		assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	/** Each click of the screen's button shows the next toast, and nothing is scheduled. */
	static void assertToasts(Activity screen, int button, int[] fields, String... toasts) {
		for (int i = 0; i < toasts.length; i++) {
			// Click i happens after the first i fields are filled. With two fields and three
			// toasts, the first click has both fields empty, the second has field 0 filled, and
			// the third has both filled but no delay row chosen. fields needs at least
			// toasts.length - 1 entries.
			if (i > 0)
				type(screen, fields[i - 1], "x");
			AppRun.click(screen, button);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// A refused schedule must leave no alarm and keep the screen open.
		assertNull(alarms(screen).getNextScheduledAlarm());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void callNeedsNumberThenNameThenDelay() throws Exception {
		assertToasts(openFromHome(R.id.ivFakeCall), R.id.ivMakeACall, new int[]{R.id.etPhoneNumber, R.id.etCallerName},
				"Please Enter Phone Number", "Please Enter Caller Name", "Please select time");
	}

	@Test
	public void eachRowOfBothScreensSetsItsDelayAndChecksOnlyItself() throws Exception {
		// Both screens are built directly, without going through home, and they share the same row
		// and check ids.
		Activity call = Robolectric.setupActivity(FakeCallActivity.class);
		Activity sms = Robolectric.setupActivity(FakeSMSActivity.class);
		for (int row = 0; row < ROWS.length; row++) {
			AppRun.click(call, ROWS[row]);
			AppRun.click(sms, ROWS[row]);
			// The chosen delay is read straight from each activity's time field.
			assertEquals(DELAYS[row], ((FakeCallActivity) call).time);
			assertEquals(DELAYS[row], ((FakeSMSActivity) sms).time);
			for (int other = 0; other < CHECKS.length; other++) {
				int expected = other == row ? R.drawable.checked : R.drawable.unchecked;
				// getCreatedFromResId gives the drawable resource behind each check image. Only
				// the clicked row may show checked, so each click must also uncheck the row
				// clicked before it.
				assertEquals(expected, shadowOf(((ImageView) call.findViewById(CHECKS[other])).getDrawable()).getCreatedFromResId());
				assertEquals(expected, shadowOf(((ImageView) sms.findViewById(CHECKS[other])).getDrawable()).getCreatedFromResId());
			}
		}
	}

	@Test
	public void eachPickButtonFillsNameAndMobileNumberFromThePickedContact() throws Exception {
		// The contacts authority resolves to ContactsFixture, so a picked contact URI reads the
		// fixture's name and number.
		Robolectric.setupContentProvider(ContactsFixture.class, ContactsContract.AUTHORITY);
		FakeCallActivity screen = (FakeCallActivity) openFromHome(R.id.ivFakeCall);
		for (int button : new int[]{R.id.button_pickContact, R.id.button_pickName, R.id.button_contact}) {
			// Both fields are cleared before each button, so the assertions prove that this
			// button's pick filled them and not an earlier one.
			type(screen, R.id.etPhoneNumber, "");
			type(screen, R.id.etCallerName, "");
			AppRun.click(screen, button);
			Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
			// This stands in for the picker returning RESULT_OK with the fixture contact's URI.
			shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContactsFixture.CONTACT));
			assertEquals("Ann Lee", ((EditText) screen.findViewById(R.id.etCallerName)).getText().toString());
			assertEquals("+1 555 0199", ((EditText) screen.findViewById(R.id.etPhoneNumber)).getText().toString());
		}
	}

	static ShadowAlarmManager alarms(Context context) {
		return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	/** Schedules an SMS from the app's start; returns the closed SMS screen. */
	private Activity scheduleSMS() throws Exception {
		Activity screen = openFromHome(R.id.ivFakeSMS);
		type(screen, R.id.etName, "Mom");
		type(screen, R.id.etSMS, "Call me back");
		AppRun.click(screen, R.id.layout30Sec);
		AppRun.click(screen, R.id.ivMakeSMS);
		return screen;
	}

	@Test
	public void schedulingAnSMSStoresItAndSetsAnExactAlarm() throws Exception {
		// The time is read before scheduleSMS, which also launches home and fills the form. That
		// extra time must stay inside the 2000 ms tolerance.
		long before = System.currentTimeMillis();
		Activity screen = scheduleSMS();
		MyPreferences prefs = new MyPreferences(screen);
		assertEquals("Mom", prefs.getName(screen));
		assertEquals("Call me back", prefs.getSMSText(screen));
		assertExactAlarm(screen, before + 30000, SMSReceiver.class);
	}

	@Test
	public void smsNeedsSenderThenTextThenDelay() throws Exception {
		assertToasts(openFromHome(R.id.ivFakeSMS), R.id.ivMakeSMS, new int[]{R.id.etName, R.id.etSMS},
				"Please Enter Sender Name", "Please Enter SMS Text", "Please select time");
	}

	@Test
	public void alarmPostsTheSMSNotificationWhichOpensTheMessage() throws Exception {
		Activity screen = scheduleSMS();
		// Sending the alarm's PendingIntent fires it at once. Idling the main looper then delivers
		// the broadcast to the receiver.
		alarms(screen).getNextScheduledAlarm().operation.send();
		shadowOf(screen.getMainLooper()).idle();

		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertNotNull(wakeLock);
		// A wake lock must have been created, and it must be released again by the time the looper
		// is idle.
		assertFalse(wakeLock.isHeld());
		// The vibrator shadow records the duration of the last vibration, here 800 ms.
		assertEquals(800, shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
		// The SMS notification is expected under id 0.
		Notification notification = shadowOf(notifications).getNotification(0);
		assertEquals("Mom", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("New Message", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		// Tapping the notification sends its contentIntent. The activity it starts is then taken
		// from the application's started-activity queue, and AppRun.open turns it into a running
		// screen.
		notification.contentIntent.send();
		shadowOf(screen.getMainLooper()).idle();
		Activity message = AppRun.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(SMSReceivedActivity.class, message.getClass());
		assertEquals("Mom", ((TextView) message.findViewById(R.id.tvSMSSenderName)).getText().toString());
		assertEquals("Call me back", ((TextView) message.findViewById(R.id.tvSMSDescription)).getText().toString());
	}
}
