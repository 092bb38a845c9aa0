/*
 * Robolectric tests of the ads as a person meets them: the app starts from its launcher entry
 * through AppRun, and the ad comes from AdFixture's local HTTP server. They cover when the banner
 * shows and hides, how often the ad is fetched, what the interstitial page does with a touch, when
 * the screen count brings an interstitial, and how new screens slide in.
 */
package fake.callandsms.simulator.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fake.callandsms.simulator.kop.AppRun;
import fake.callandsms.simulator.kop.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

	@Before
	public void setUp() throws Exception {
		// Zeroes Splash.screenCount, drops the Manage_Ad singleton and its request count, and
		// points the ad address at the local server, so no loaded ad or screen count carries over
		// from another test.
		AppRun.reset();
	}

	private static WebView banner(Activity screen) {
		return (WebView) screen.findViewById(R.id.webView_lower);
	}

	private static boolean showsAd(Activity screen) {
		WebView banner = banner(screen);
		// The && short-circuits, so the shadow's last loadDataWithBaseURL call is read only once
		// the banner is visible; that is the call showAdvertisementNow makes with the ad's HTML.
		return banner.getVisibility() == View.VISIBLE
				&& shadowOf(banner).getLastLoadDataWithBaseURL().data.contains(AdFixture.AD_HTML);
	}

	/** Home after the privacy dialog was accepted and the ad has loaded. */
	private static Activity homeWithAd() throws Exception {
		Activity home = AppRun.launch();
		AppRun.latestDialog().findViewById(R.id.privacyaccept).performClick();
		// The ad loads on a background thread and reaches the banner through a post to the main
		// looper, so the test polls and idles the looper until the banner turns visible.
		AdFixture.await(() -> banner(home).getVisibility() == View.VISIBLE);
		return home;
	}

	private static Intent nextStarted(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void everyScreenShowsTheServedBannerWhileInFrontAndHomeStopsAds() throws Exception {
		Activity home = homeWithAd();
		assertTrue(showsAd(home));
		for (int button : new int[]{R.id.ivFakeCall, R.id.ivFakeSMS, R.id.ivPrivacy}) {
			AppRun.click(home, button);
			Activity screen = AppRun.next(home);
			assertTrue(screen.getClass().getSimpleName(), showsAd(screen));
			// Pausing the screen must hide its banner at once.
			AppRun.controller.pause();
			assertEquals(View.GONE, banner(screen).getVisibility());
		}
		Activity again = AppRun.launch();
		assertTrue(showsAd(again));
		// Destroying home is expected to stop ads. The next lines set every other condition of
		// showAdvertisementNow again: banner found, showAds true, not in background, ad loaded.
		// The banner stays GONE, so only the started flag can be false.
		AppRun.controller.pause().stop().destroy();
		Manage_Ad ads = Manage_Ad.getAdInstanceManage_Ad(again);
		ads.showAds(true);
		ads.isBackground(false);
		ads.showAdvertisementNow();
		assertEquals(View.GONE, banner(again).getVisibility());
		// A single fetch serves every screen, because start_advertisement returns early once
		// adHtml is loaded in the shared instance.
		assertEquals(1, AdFixture.adRequests);
	}

	@Test
	public void nothingLoadsOffline() throws Exception {
		Activity home = AppRun.launch();
		// With no active network isInternetConnected reports false, so start_advertisement returns
		// before it starts the loading thread.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Manage_Ad ads = Manage_Ad.getAdInstanceManage_Ad(home);
		ads.start_advertisement();
		// The sleep and idle would let a wrongly started thread reach the server and be counted.
		Thread.sleep(300);
		shadowOf(home.getMainLooper()).idle();
		assertEquals(0, AdFixture.adRequests);
	}

	@Test
	public void nothingShowsInTheBackground() throws Exception {
		Activity home = homeWithAd();
		Manage_Ad ads = Manage_Ad.getAdInstanceManage_Ad(home);
		// isBackground(true) hides the banner at once, and showAdvertisementNow then refuses while
		// the flag is set.
		ads.isBackground(true);
		assertEquals(View.GONE, banner(home).getVisibility());
		ads.showAdvertisementNow();
		assertEquals(View.GONE, banner(home).getVisibility());
	}

	@Test
	public void openingInterstitialShowsTheAdAndItsTouchOpensTheClickAddress() throws Exception {
		Activity home = homeWithAd();
		// Accepting the privacy dialog also started the opening interstitial, whose intent carries
		// the ad's HTML as "data" and its click address as "url".
		Intent intent = nextStarted(home);
		Activity page = AppRun.open(intent);
		assertEquals(IntertitalWebViewActivity.class, page.getClass());
		WebView web = (WebView) page.findViewById(R.id.webView_intertital);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(AdFixture.AD_HTML));
		web.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent click = nextStarted(page);
		assertEquals(Intent.ACTION_VIEW, click.getAction());
		assertEquals("http://www.ads.example/offer", click.getDataString());
		assertTrue(page.isFinishing());

		// The same intent is opened again to try the close button on a fresh page.
		page = AppRun.open(intent);
		page.findViewById(R.id.closebutton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(page.isFinishing());
	}

	@Test
	public void adWithoutClickAddressOpensTheDefault() throws Exception {
		Activity home = homeWithAd();
		// Replacing the "url" extra with null makes the page use its own default click address.
		Intent intent = nextStarted(home).putExtra("url", (String) null);
		Activity page = AppRun.open(intent);
		page.findViewById(R.id.webView_intertital).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("http://www.ads.example", nextStarted(page).getDataString());
	}

	@Test
	public void thirdScreenOpenedShowsTheInterstitialAndNotBefore() throws Exception {
		Activity home = homeWithAd();
		// The opening interstitial is taken out of the queue first, so only an interstitial from
		// screen counting can be seen below.
		nextStarted(home);
		AppRun.click(home, R.id.ivFakeCall);
		Activity second = AppRun.next(home);
		// Home counted as screen 1 and this one as 2; 2 % 3 is not 0, so nothing starts.
		assertNull(nextStarted(second));
		AppRun.click(home, R.id.ivFakeSMS);
		Activity third = AppRun.next(home);
		// The SMS screen is screen 3, and 3 % 3 == 0, so Adcounter starts the interstitial from
		// that screen.
		assertEquals(IntertitalWebViewActivity.class.getName(), nextStarted(third).getComponent().getClassName());
	}

	@Test
	public void homeCallAndSMSScreensSlideIn() throws Exception {
		Activity home = AppRun.launch();
		// The privacy dialog is dismissed without accepting, so no ad is loaded and the only
		// pending transitions are the ones under test.
		AppRun.latestDialog().dismiss();
		for (Activity screen : new Activity[]{home, AppRun.next(clicked(home, R.id.ivFakeCall)),
				AppRun.next(clicked(home, R.id.ivFakeSMS))}) {
			// showAppSlider records right_in as the enter animation and left_out as the exit
			// animation of each screen.
			assertEquals(R.anim.right_in, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.left_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
		}
	}

	/**
	 * Returns the screen so a click can sit inside the array initialiser; elements are evaluated
	 * left to right, so the call screen opens before the SMS click.
	 */
	private static Activity clicked(Activity screen, int button) {
		AppRun.click(screen, button);
		return screen;
	}
}
