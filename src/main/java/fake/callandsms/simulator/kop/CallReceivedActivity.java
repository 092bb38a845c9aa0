/*
 * Simulates an incoming call. On creation the screen shows over the lock screen and turns the
 * display on, the default ringtone plays, the phone vibrates once, and the caller name and number
 * come from MyPreferences. Answering switches the layout to an in-call state and starts a
 * one-second Timer. Its background thread counts seconds and hands formatted text to the UI thread
 * through setCallTimer. Declining, ending or Back all go through onBackPressed, which finishes and
 * stops the ringtone, and onDestroy cancels the timer.
 */
package fake.callandsms.simulator.kop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CallReceivedActivity extends Activity {

	LinearLayout llCallerImage;
	LinearLayout llCallerNameNumber;
	TextView tvCallerName;
	TextView tvPhoneNumber;
	TextView tvIncomingCall;
	ImageView ivEndCall;
	ImageView ivPickCall;
	ImageView ivDeclineCall;
	Ringtone defaultRingtone;
	/**
	 * Elapsed seconds since the call was answered. It is only written by the timer thread and is
	 * never reset.
	 */
	int callTimerValue;
	Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.call_received);

		// The keyguard-dialog window type, together with these flags, lets the screen appear above
		// the lock screen and wake the display.
		getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		Uri defaultRingtoneUri = RingtoneManager
				.getActualDefaultRingtoneUri(this,
						RingtoneManager.TYPE_RINGTONE);

		defaultRingtone = RingtoneManager.getRingtone(this,
				defaultRingtoneUri);

		defaultRingtone.play();

		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// A single 2000 ms vibration with no repeat, while the ringtone keeps playing.
		v.vibrate(2000);

		tvCallerName = (TextView) findViewById(R.id.tvCallerName);

		tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);

		tvIncomingCall = (TextView) findViewById(R.id.tvIncomingCall);

		llCallerImage = (LinearLayout) findViewById(R.id.llCallerImage);

		ivEndCall = (ImageView) findViewById(R.id.ivEndCall);

		ivPickCall = (ImageView) findViewById(R.id.ivPickCall);

		ivDeclineCall = (ImageView) findViewById(R.id.ivDeclineCall);

		llCallerNameNumber = (LinearLayout) findViewById(R.id.llCallerName);

		// This must follow the findViewById calls above, because it uses those fields.
		incomingCallValues();

		// The font asset must exist; createFromAsset fails at runtime otherwise.
		Typeface appFont = Typeface.createFromAsset(getAssets(),
				"amaranth.otf");

		tvCallerName.setTypeface(appFont);
		tvPhoneNumber.setTypeface(appFont);
		tvIncomingCall.setTypeface(appFont);

	}

	public void incomingCallValues() {

		MyPreferences shPref = new MyPreferences(this);

		tvCallerName.setText(shPref.getName(this));
		tvPhoneNumber.setText(shPref.getPhoneNo(this));
		// The end-call image stays hidden until the call is answered.
		ivEndCall.setVisibility(View.GONE);

		ivPickCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				callPickedValues();
				// The ringtone stops only after the in-call layout and timer are set up.
				defaultRingtone.stop();
			}
		});

		ivDeclineCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
	}

	public void callPickedValues() {

		llCallerNameNumber.setBackgroundColor(Color.parseColor("#687e1c"));
		ivPickCall.setVisibility(View.GONE);
		ivDeclineCall.setVisibility(View.GONE);
		ivEndCall.setVisibility(View.VISIBLE);
		ivEndCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		llCallerImage.setBackgroundResource(R.drawable.hold);

		// The first run happens at delay 0, so the display starts at "0:01". For example, 5 shows
		// "0:05", 42 shows "0:42", 120 shows "2:00" and 125 shows "2:05".
		TimerTask callTimerTask = new TimerTask() {

			@Override
			public void run() {

				callTimerValue++;

				if (callTimerValue < 10) {

					setCallTimer("0:0" + callTimerValue);

				} else if (callTimerValue < 60) {
					setCallTimer("0:" + callTimerValue);
				} else {

					if (callTimerValue % 60 == 0) {

						setCallTimer(String.valueOf(callTimerValue / 60) + ":"
								+ "00");

					} else
						// seconds below ten get a leading zero
						setCallTimer(String.valueOf(callTimerValue / 60) + ":"
								+ (callTimerValue % 60 < 10 ? "0" : "")
								+ callTimerValue % 60);
				}

			}
		};

		timer = new Timer();
		// Ticks arrive every 1000 ms on the Timer's own thread. That is why setCallTimer posts the
		// text to the UI thread instead of setting it directly.
		timer.schedule(callTimerTask, 0, 1000);

	}

	public void setCallTimer(final String value) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				tvIncomingCall.setText(value);
			}
		});
	}

	@Override
	public void onBackPressed() {
		

		// Stopping the ringtone here covers a decline or Back before the call is answered, when it
		// is still ringing.
		super.onBackPressed();
		this.finish();
		defaultRingtone.stop();

	}

	@Override
	protected void onDestroy() {
		// Without this cancel, the timer thread would keep firing after the screen is gone.
		super.onDestroy();
		// The timer runs only while the picked-up call's screen exists.
		if (timer != null)
			timer.cancel();
	}

}
