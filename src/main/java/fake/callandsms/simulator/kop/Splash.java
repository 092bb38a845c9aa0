package fake.callandsms.simulator.kop;

import android.app.Activity;

import fake.callandsms.simulator.ad.Manage_Ad;

/**
 * The ad settings and the ad moments that the screens ask for: the slide-in of a new screen, the
 * interstitial when the app opens, and the interstitial on every third screen.
 */
public class Splash {

	/** The User-Agent that NetHandler sends with every ad request. */
	public static String AD_USERAGENT_STRING = "FakeCallAndSMSSimulator/1.0 (Linux; Android)";

	/** Where the ad is loaded from: the ad server stand-in on this machine (stubs/AdServer.java). */
	public static String AD_SERVER_URL = "http://localhost:8765/ad";

	/** Screens opened since the app started; shared by every Splash. */
	static int screenCount;

	/**
	 * Slides the new screen in from the right while the old one leaves to the left.
	 */
	public void showAppSlider(Activity activity) {
		activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	/**
	 * Counts a screen; the third, sixth, ninth ... shows the interstitial.
	 */
	public void Adcounter(Activity activity) {
		screenCount++;
		if (screenCount % 3 == 0) {
			Manage_Ad.getAdInstanceManage_Ad(activity).showInterstitial(activity);
		}
	}

	/**
	 * Shows the interstitial as soon as the ad has loaded, at once if it already has.
	 */
	public void ShowInterstitalBegining(Activity activity) {
		Manage_Ad.getAdInstanceManage_Ad(activity).showInterstitialWhenLoaded(activity);
	}
}
