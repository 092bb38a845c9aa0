/*
 * Shows the fake message screen. It reads the sender name and message text from MyPreferences and
 * sets both in the amaranth font. Tapping the llTypeSMS area behaves like the back key. Leaving
 * the screen finishes the activity and then ends the process with System.exit(0).
 */
package fake.callandsms.simulator.kop;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SMSReceivedActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_received);

		TextView tvSenderName, tvSMSText; 

		tvSenderName = (TextView)findViewById(R.id.tvSMSSenderName);
		tvSMSText = (TextView)findViewById(R.id.tvSMSDescription);

		// These are the values stored through MyPreferences setters. If none were saved, the
		// getters' defaults are shown.
		MyPreferences shPref = new MyPreferences(SMSReceivedActivity.this);

		tvSenderName.setText(shPref.getName(SMSReceivedActivity.this));
		tvSMSText.setText(shPref.getSMSText(SMSReceivedActivity.this));

		LinearLayout llTypeMsg = (LinearLayout)findViewById(R.id.llTypeSMS);
		llTypeMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});

		Typeface appFont = Typeface.createFromAsset(getAssets(), "amaranth.otf");

		tvSenderName.setTypeface(appFont);
		tvSMSText.setTypeface(appFont);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Runs after finish, so the whole process stops, not just this screen.
		System.exit(0);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
}
