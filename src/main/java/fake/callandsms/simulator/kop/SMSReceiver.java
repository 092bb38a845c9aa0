/*
 * When its broadcast arrives, it wakes the screen, vibrates for 800 ms and plays the default
 * notification sound on the ring stream. It then posts a "New Message" notification titled with
 * the stored caller name, and tapping it opens SMSReceivedActivity. The wake lock is held only for
 * the duration of onReceive.
 */
package fake.callandsms.simulator.kop;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Vibrator;

public class SMSReceiver extends BroadcastReceiver {

	MediaPlayer mediaPlayer;
	/**
	 * Kept in a field, but acquired and released within a single onReceive call.
	 */
	private PowerManager.WakeLock wakeLock;
	MyPreferences shPref;
	
	@Override
	public void onReceive(Context context, Intent intent) {

		PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired instead of only
		// keeping it on.
		wakeLock=powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
		wakeLock.acquire();

		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(800);

		try {
			Uri alertUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(context, alertUri);
			AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			// Plays nothing when the ring volume is 0. Any failure while loading or playing the
			// sound is logged and ignored, so the notification is still posted. The player is
			// released once the sound has played, or at once when it plays nothing.
			if(audioManager.getStreamVolume(AudioManager.STREAM_RING)!=0){
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
				mediaPlayer.setLooping(false);
				mediaPlayer.prepare();
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				mediaPlayer.start();
			} else
				mediaPlayer.release();
		} catch(Exception e) {
			e.printStackTrace();
			// The player created above is released after any failure while the sound is set up or
			// started.
			mediaPlayer.release();
		}

		// Must be assigned before setSMSNotification, which reads the caller name through shPref.
		shPref = new MyPreferences(context);
		
		setSMSNotification(context ,"New Message");
		wakeLock.release();
	}
	/**
	 * The notification is always posted with id 0, so a newer one replaces the previous one
	 * instead of stacking.
	 */
	private void setSMSNotification(Context context, String notificationText) {

		int icon = R.drawable.message_img;
		CharSequence tickerText = notificationText;
		long when = System.currentTimeMillis();

		CharSequence contentTitle = shPref.getName(context);
		CharSequence contentText = notificationText;

		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(icon, tickerText, when);

		// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context.
		// SINGLE_TOP and CLEAR_TOP reuse an existing SMSReceivedActivity at the top of the task
		// instead of stacking another one.
		Intent notificationIntent = new Intent(context,SMSReceivedActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Request code 0 and flags 0 mean that repeated notifications share one matching
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,notificationIntent, 0);

		notification.setLatestEventInfo(context, contentTitle, contentText,contentIntent);
		// FLAG_AUTO_CANCEL removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Your notification id/tag
		notificationManager.notify(0, notification);
	}

}
