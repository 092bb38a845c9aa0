/*
 * Tests the incoming fake call from end to end. The call is scheduled on the call screen, the
 * scheduled alarm's PendingIntent is fired by hand, and the started CallReceivedActivity is
 * opened. The tests then check ringing, vibration, answering, the call timer and its format,
 * ending and declining.
 */
package fake.callandsms.simulator.kop;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import fake.callandsms.simulator.ad.AdFixture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallReceivedTest {

	@Before
	public void setUp() throws Exception {
		AppRun.reset();
		// The phone's default ringtone, at an audible ring volume.
		Context app = RuntimeEnvironment.getApplication();
		// The ringtone setting names a media URI, and ShadowMediaPlayer is given media info for
		// it: 30000 ms long, with no preparation delay. A player for the default ringtone can then
		// prepare and play under Robolectric; ring volume 5 keeps the ring from being silent.
		Uri tone = Uri.parse("content://media/internal/audio/media/1");
		Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, tone.toString());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(30000, 0));
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
	}

	/** Schedules a call from the app's start, then fires the alarm. */
	private CallReceivedActivity incomingCall() throws Exception {
		Activity screen = ScheduleTest.openFromHome(R.id.ivFakeCall);
		ScheduleTest.type(screen, R.id.etPhoneNumber, "555 0101");
		ScheduleTest.type(screen, R.id.etCallerName, "Bob");
		AppRun.click(screen, R.id.layout15Sec);
		AppRun.click(screen, R.id.ivMakeACall);
		// The alarm's PendingIntent is sent directly rather than waiting for the 15 seconds to
		// pass, and idling runs what it posted.
		ScheduleTest.alarms(screen).getNextScheduledAlarm().operation.send();
		shadowOf(screen.getMainLooper()).idle();
		// The call screen's start is read from the application's started activities rather than
		// the schedule screen's.
		return (CallReceivedActivity) AppRun.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	private static String timer(Activity call) {
		return ((TextView) call.findViewById(R.id.tvIncomingCall)).getText().toString();
	}

	@Test
	public void alarmBringsTheRingingCallWhichCanBeAnsweredTimedAndEnded() throws Exception {
		CallReceivedActivity call = incomingCall();
		assertEquals("Bob", ((TextView) call.findViewById(R.id.tvCallerName)).getText().toString());
		assertEquals("555 0101", ((TextView) call.findViewById(R.id.tvPhoneNumber)).getText().toString());
		assertTrue(call.defaultRingtone.isPlaying());
		Vibrator vibrator = (Vibrator) call.getSystemService(Context.VIBRATOR_SERVICE);
		// Ringing vibrates for 2000 ms.
		assertEquals(2000, shadowOf(vibrator).getMilliseconds());
		// The end button stays hidden until the call is answered.
		assertEquals(View.GONE, call.findViewById(R.id.ivEndCall).getVisibility());

		AppRun.click(call, R.id.ivPickCall);
		assertFalse(call.defaultRingtone.isPlaying());
		assertEquals(View.VISIBLE, call.findViewById(R.id.ivEndCall).getVisibility());
		assertEquals(View.GONE, call.findViewById(R.id.ivPickCall).getVisibility());
		// The timer counts from 0 after answering and shows 0:01, then 0:02, one second apart;
		// each await allows up to five seconds.
		AdFixture.await(() -> timer(call).equals("0:01"));
		AdFixture.await(() -> timer(call).equals("0:02"));

		AppRun.click(call, R.id.ivEndCall);
		assertTrue(call.isFinishing());
		// Once the ended call's screen is gone, its timer ticks no more.
		AppRun.controller.pause().stop().destroy();
		// The first sleep and idle let a tick already due run before the baseline is read, so the
		// comparison covers only later ticks.
		Thread.sleep(100);
		shadowOf(call.getMainLooper()).idle();
		String shown = timer(call);
		// 1.5 s is longer than one tick, so a timer still running would change the text.
		Thread.sleep(1500);
		shadowOf(call.getMainLooper()).idle();
		assertEquals(shown, timer(call));
	}

	@Test
	public void declineClosesTheCallAndStopsTheRing() throws Exception {
		CallReceivedActivity call = incomingCall();
		AppRun.click(call, R.id.ivDeclineCall);
		assertTrue(call.isFinishing());
		assertFalse(call.defaultRingtone.isPlaying());
	}

	@Test
	public void timerPastAMinuteShowsMinutesAndTwoDigitSeconds() throws Exception {
		CallReceivedActivity call = incomingCall();
		// Starting from 59, the next tick makes 60, shown as "1:00", and 61 as "1:01": whole
		// minutes, a colon, then seconds padded to two digits.
		call.callTimerValue = 59;
		AppRun.click(call, R.id.ivPickCall);
		AdFixture.await(() -> timer(call).equals("1:00"));
		AdFixture.await(() -> timer(call).equals("1:01"));
	}
}
