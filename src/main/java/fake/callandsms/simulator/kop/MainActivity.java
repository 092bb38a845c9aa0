/*
 * Builds the app's home screen and wires its image buttons to a help dialog, a share chooser and
 * the fake call, fake SMS and privacy screens. On launch it reads a stored "accepted" flag from
 * the "privacypolicy" preferences file. Until that flag is true, a non-cancelable privacy dialog
 * is shown, and the Manage_Ad start and Splash interstitial calls wait until its accept button is
 * pressed. The lifecycle methods pass the visible or background state on to the Manage_Ad
 * instance. The back key opens a custom exit dialog instead of closing the screen at once.
 */
package fake.callandsms.simulator.kop;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import fake.callandsms.simulator.ad.Manage_Ad;

public class MainActivity extends Activity{

	/**
	 * Set in onCreate before any listener is attached, so the help dialog listener can always
	 * apply it to its text.
	 */
	Typeface appFont;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		//show app slider to user.
		new Splash().showAppSlider(this);
		
		//intialize all the variables.

		ImageView ivFakeCall, ivFakeSMS, ivHelp, ivShare;

		ivFakeCall = (ImageView)findViewById(R.id.ivFakeCall);
		ivFakeSMS = (ImageView)findViewById(R.id.ivFakeSMS);
		ivHelp = (ImageView) findViewById(R.id.ivHelp);
		ivShare = (ImageView) findViewById(R.id.ivShare);

		appFont = Typeface.createFromAsset(getAssets(), "amaranth.otf");

		TextView tvAppName;
		tvAppName = (TextView)findViewById(R.id.tvAppName);
		tvAppName.setTypeface(appFont);

		//calling help when help button is clicked.

		ivHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The help text is fixed here and not read from resources, so changing it means
				// editing this string.
				String helpText = "Fake call and SMS Simulator is a prank application. You can easily prank with your friends. For call prank you can  press 'Fake call' button and enter phone number and name (you can also pick a contact from your phone contact list). After that you can select time from list and press 'Fake call' button.  After selected time the call is coming on your phone. For SMS prank you can press 'Fake SMS' button then enter name , type a message into message box and select time for SMS prank. After selected time message notification is show on notification bar.";

				// A new dialog is built on every tap, so no state carries over between openings.
				final Dialog helpDialog = new Dialog(MainActivity.this);

				helpDialog.setContentView(R.layout.help_dialog);	

				helpDialog.setTitle("HELP");

				TextView tvHelpText = (TextView)helpDialog.findViewById(R.id.tvHelpBodyText);

				tvHelpText.setTypeface(appFont);

				helpDialog.getWindow().setBackgroundDrawableResource(R.drawable.colors_of_dialogs);

				Button buttonCancelHelp;

				buttonCancelHelp = (Button)helpDialog.findViewById(R.id.buttonCancelHelp);

				tvHelpText.setText(helpText);

				buttonCancelHelp.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						helpDialog.dismiss();
					}
				});

				helpDialog.show();
			}
		});

		// calling share when user clicks on share button.

		ivShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The share message is this store address appended to a fixed sentence.
				String url= "https://play.google.com/store/apps/details?id=fake.callandsms.simulator.kop";

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");

				intent.putExtra(Intent.EXTRA_TEXT, "Hey checkout 'Fake call and SMS Simulator' from here \n"+url);

				// Wrapping the intent in a chooser makes the system list every app that accepts
				// plain text, titled "Select".
				startActivity(Intent.createChooser(intent, "Select"));
			}
		});

		//calling fake call activity when user clicks on make call button.

		ivFakeCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent =new Intent(MainActivity.this, FakeCallActivity.class);

				startActivity(intent);
			}
		});

		//calling fake SMS activity when user clicks on make SMS button.

		ivFakeSMS.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent =new Intent(MainActivity.this, FakeSMSActivity.class);

				startActivity(intent);
			}
		});

		//opening the privacy policy when user clicks on privacy button.
		ImageView ivPrivacy = (ImageView) findViewById(R.id.ivPrivacy);
		ivPrivacy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent =new Intent(MainActivity.this, PrivacyActivity.class);

				startActivity(intent);

			}
		});




		// On the first launch the flag is absent, so isPrivacyChecked stores false and the dialog
		// is shown. After acceptance this branch starts ads straight away.
		if(!isPrivacyChecked()){
			showPrivacyDialog();
		}else{
			Manage_Ad.getAdInstanceManage_Ad(this)
			.start_advertisement();
			new Splash().ShowInterstitalBegining(this);
		}
	}

	@Override
	protected void onPause() {
		// The instance is told it is in the background and must not show ads before the pause is
		// passed to the superclass.
		Manage_Ad.getAdInstanceManage_Ad(this)
				.isBackground(true);
		Manage_Ad.getAdInstanceManage_Ad(this)
				.showAds(false);
		super.onPause();
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Runs after every onCreate as well as after each return to this screen, so
		// showAdvertisementNow is called even while the privacy dialog is still open.
		Manage_Ad.getAdInstanceManage_Ad(this)
				.isBackground(false);

		Manage_Ad.getAdInstanceManage_Ad(this)
				.showAds(true);
		Manage_Ad.getAdInstanceManage_Ad(this)
				.showAdvertisementNow();
		new Splash().Adcounter(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Manage_Ad.getAdInstanceManage_Ad(this).stopAdsNow();
	}

	@Override
	public void onBackPressed() {
		// Each back press builds a fresh dialog with the customDialog style, so a repeated press
		// opens another one.
		final Dialog dialog = new Dialog(MainActivity.this,
				R.style.customDialog);
		dialog.setContentView(R.layout.exitdialog);
		TextView textv = (TextView) dialog.findViewById(R.id.body);
		textv.setText("Are you sure you want to exit this application ?");
		Button exit = (Button) dialog.findViewById(R.id.exit);
		
			exit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					dialog.dismiss();

				}
			});


		Button rate = (Button) dialog.findViewById(R.id.rateus);

			rate.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Opens the app's store page through ACTION_VIEW with whatever app handles
					// that address.
					Intent in = new Intent(Intent.ACTION_VIEW);
					in.setData(Uri
							.parse("https://play.google.com/store/apps/details?id=fake.callandsms.simulator.kop"));
					startActivity(in);
				}
			});

		Button cancel = (Button) dialog.findViewById(R.id.exit_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// This button ends the activity, and the dialog is dismissed after finish is
				// called.
				MainActivity.this.finish();
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	private void showPrivacyDialog(){
		// The dialog can't be canceled by an outside touch or the dialog's own back handling, so
		// only the accept button dismisses it.
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.privacy_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);


		WebView webview = (WebView) dialog.findViewById(R.id.privacyweb);
		webview.loadUrl("file:///android_asset/privacypolicy.html");

		Button acceptButton = (Button) dialog.findViewById(R.id.privacyaccept);
		if(isPrivacyChecked()){
			acceptButton.setText("Back");
		}
		final ScrollView sv = (ScrollView) dialog.findViewById(R.id.privacy_scroll);

		// The scroll is posted one second later so that it runs after the dialog has been laid
		// out. It moves to y = top of the ScrollView + 20, for example 0 + 20 = 20 px.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				sv.smoothScrollTo(0, sv.getTop() + 20);
			}
		}, 1000);

		// This listener handles the accept or Back press.
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This check must run before setPrivacyChecked. With the two in the other order,
				// the flag would already be true and ads would never start on the first
				// acceptance.
				if(!isPrivacyChecked()){
					Manage_Ad.getAdInstanceManage_Ad(MainActivity.this)
					.start_advertisement();
					new Splash().ShowInterstitalBegining(MainActivity.this);
				}

				setPrivacyChecked();
				dialog.dismiss();
			}
		});
		// Any dismissal, whether by accept or otherwise, calls showAdvertisementNow.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				Manage_Ad.getAdInstanceManage_Ad(MainActivity.this)
				.showAdvertisementNow();
			}
		});
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				// back key is consumed here and opens the exit dialog on release
				boolean result = true;
				// Back also returns true on ACTION_DOWN, so the dialog never sees either half of
				// the press. Other keys return false and keep their default handling.
				if(keyCode==KeyEvent.KEYCODE_BACK){
					if(event.getAction() == KeyEvent.ACTION_UP){
						MainActivity.this.onBackPressed();
					}
				}else{
					result = false;
				}
				return result;
			}
		});

		// The width fills the screen and the height is 35% of the display height, for example 1920
		// px × 0.35 = 672 px. The attributes are applied after show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = (int)(this.getWindowManager().getDefaultDisplay().getHeight()*0.35f);
		dialog.show();
		dialog.getWindow().setAttributes(lp);

		dialog.show();

	}
	/**
	 * Returns the stored flag. When the key is missing, false is written and false is returned, so
	 * the first call also creates the entry. commit writes synchronously.
	 */
	private boolean isPrivacyChecked(){
		boolean accepted= false;
		String ACCEPTED="accepted";
		SharedPreferences sp = getSharedPreferences("privacypolicy", MODE_PRIVATE);
		if (sp.contains(ACCEPTED)) {
			accepted= sp.getBoolean(ACCEPTED, false);
		} else {
			SharedPreferences.Editor edit = sp.edit();
			edit.putBoolean(ACCEPTED, false);
			edit.commit();
		}
		return accepted;
	}
	/**
	 * Writes true synchronously with commit, so a later isPrivacyChecked in the same session
	 * already sees it.
	 */
	private void setPrivacyChecked(){
		String ACCEPTED="accepted";
		SharedPreferences sp = getSharedPreferences("privacypolicy", MODE_PRIVATE);

		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(ACCEPTED, true);

		edit.commit();

	}
	
}
