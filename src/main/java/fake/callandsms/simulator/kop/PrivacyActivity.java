/*
 * Shows the privacy policy page bundled in the app's assets in a WebView and calls Splash's
 * Adcounter once on creation. Its resume and pause handlers make the same Manage_Ad calls as
 * MainActivity, so the ad instance knows whether this screen is in front.
 */
package fake.callandsms.simulator.kop;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import fake.callandsms.simulator.ad.Manage_Ad;

public class PrivacyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacypolicy);
		WebView web = (WebView) findViewById(R.id.privacyweb);
		web.loadUrl("file:///android_asset/privacypolicy.html");
		new Splash().Adcounter(PrivacyActivity.this);
	}
	@Override
	protected void onResume() {
		// Unlike MainActivity, the ad state is updated before super.onResume runs.
		Manage_Ad.getAdInstanceManage_Ad(this)
				.isBackground(false);
		Manage_Ad.getAdInstanceManage_Ad(this)
		.showAds(true);
		Manage_Ad.getAdInstanceManage_Ad(this)
		.showAdvertisementNow();
		super.onResume();
	}

	@Override
	protected void onPause() {
		Manage_Ad.getAdInstanceManage_Ad(this)
				.isBackground(true);
		Manage_Ad.getAdInstanceManage_Ad(this)
		.showAds(false);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
