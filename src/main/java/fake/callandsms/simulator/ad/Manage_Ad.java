package fake.callandsms.simulator.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

import fake.callandsms.simulator.kop.R;
import fake.callandsms.simulator.kop.Splash;

/**
 * The app's one ad manager. It loads one ad from the ad server at Splash.AD_SERVER_URL, shows it in
 * the current screen's banner (the WebView webView_lower) and opens it as an interstitial.
 */
public class Manage_Ad {

	static Manage_Ad instance;

	private Context context;
	private boolean started, showAds, background;
	private String adHtml, adClickUrl;
	private Activity interstitialWaiting;

	/**
	 * Returns the one instance and remembers the screen it was called from.
	 */
	public static synchronized Manage_Ad getAdInstanceManage_Ad(Context context) {
		if (instance == null)
			instance = new Manage_Ad();
		instance.context = context;
		return instance;
	}

	/**
	 * Starts ads. When online and no ad is loaded yet, the ad is loaded off the main thread; the
	 * server answers with one JSON object, {"html": the ad's page, "url": its click address}.
	 */
	public void start_advertisement() {
		started = true;
		if (adHtml != null || !NetworkConnection.isInternetConnected(context))
			return;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String reply = NetHandler.getApplicationDataFromWebUrl(Splash.AD_SERVER_URL);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						adLoaded(reply);
					}
				});
			}
		}).start();
	}

	private void adLoaded(String reply) {
		try {
			JSONObject ad = new JSONObject(reply);
			adHtml = ad.getString("html");
			adClickUrl = ad.optString("url", null);
		} catch (Exception e) {
			// No reply or no ad in it: nothing to show.
			e.printStackTrace();
			return;
		}
		showAdvertisementNow();
		if (interstitialWaiting != null) {
			showInterstitial(interstitialWaiting);
			interstitialWaiting = null;
		}
	}

	public void showAds(boolean show) {
		showAds = show;
		if (!show)
			hideBanner();
	}

	public void isBackground(boolean inBackground) {
		background = inBackground;
		if (inBackground)
			hideBanner();
	}

	/**
	 * Puts the ad into the current screen's banner when ads are started, allowed and in front, and
	 * an ad has loaded.
	 */
	public void showAdvertisementNow() {
		WebView banner = banner();
		if (banner != null && started && showAds && !background && adHtml != null) {
			banner.loadDataWithBaseURL(null, adHtml, "text/html", "UTF-8", null);
			banner.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Nothing shows until start_advertisement() is called again.
	 */
	public void stopAdsNow() {
		started = false;
		interstitialWaiting = null;
		hideBanner();
	}

	/**
	 * Opens the loaded ad full screen over the given screen.
	 */
	public void showInterstitial(Activity activity) {
		if (started && adHtml != null) {
			Intent intent = new Intent(activity, IntertitalWebViewActivity.class);
			intent.putExtra("data", adHtml);
			intent.putExtra("url", adClickUrl);
			activity.startActivity(intent);
		}
	}

	public void showInterstitialWhenLoaded(Activity activity) {
		if (adHtml != null)
			showInterstitial(activity);
		else
			interstitialWaiting = activity;
	}

	private void hideBanner() {
		WebView banner = banner();
		if (banner != null)
			banner.setVisibility(View.GONE);
	}

	private WebView banner() {
		if (context instanceof Activity) {
			View view = ((Activity) context).findViewById(R.id.webView_lower);
			if (view instanceof WebView)
				return (WebView) view;
		}
		return null;
	}
}
