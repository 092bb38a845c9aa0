/*
 * Tests the home screen from a first launch. They cover the privacy dialog, whose acceptance is
 * stored and starts the ad and the opening interstitial. They also cover the help dialog, the
 * share chooser, the privacy page and the exit dialog's three buttons. acceptedHome gives a home
 * past the dialog with the opening interstitial already taken out of the queue.
 */
package fake.callandsms.simulator.kop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import fake.callandsms.simulator.ad.AdFixture;
import fake.callandsms.simulator.ad.IntertitalWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The store page address that share and rate-us are expected to use.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=fake.callandsms.simulator.kop";

	@Before
	public void setUp() throws Exception {
		// Starts each test with no counted screens and no loaded ad.
		AppRun.reset();
	}

	private Activity acceptedHome() throws Exception {
		Activity home = AppRun.launch();
		AppRun.latestDialog().findViewById(R.id.privacyaccept).performClick();
		// the opening interstitial comes first
		AdFixture.await(() -> shadowOf(home).peekNextStartedActivity() != null);
		// Removes the opening interstitial so later reads of the next started activity see the
		// test's own intent.
		shadowOf(home).getNextStartedActivity();
		return home;
	}

	@Test
	public void firstStartShowsHomeAndPrivacyDialogWhoseBackOpensExitDialog() throws Exception {
		Activity home = AppRun.launch();
		assertEquals(MainActivity.class, home.getClass());
		// The app name is drawn in a custom typeface, not the default one.
		assertNotSame(Typeface.DEFAULT, ((TextView) home.findViewById(R.id.tvAppName)).getTypeface());
		// describe prints each visible text and each image's content description in view-tree
		// order. The banner adds nothing, since no URL was ever loaded into it.
		assertEquals("Fake Call and SMS Simulator\n[Fake Call]\n[Fake SMS]\n[Help]\n[Share]\n[Privacy]\n",
				AppRun.describe(home.findViewById(R.id.tvAppName).getRootView()));

		Dialog privacy = AppRun.latestDialog();
		assertTrue(privacy.isShowing());
		// Not cancelable, so the back key cannot simply close it.
		assertFalse(shadowOf(privacy).isCancelable());
		WebView page = (WebView) privacy.findViewById(R.id.privacyweb);
		assertEquals("file:///android_asset/privacypolicy.html", shadowOf(page).getLastLoadedUrl());

		// Back leaves the privacy dialog open and shows the exit dialog over it; latestDialog is
		// then the exit dialog.
		privacy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(privacy.isShowing());
		assertNotNull(AppRun.latestDialog().findViewById(R.id.exit_cancel));
	}

	@Test
	public void acceptingPrivacyStoresItStartsAdsAndLaterStartsAskNoMore() throws Exception {
		Activity home = AppRun.launch();
		// The default here is true, so false proves "accepted" is stored as false rather than
		// missing.
		assertFalse(home.getSharedPreferences("privacypolicy", 0).getBoolean("accepted", true));
		Dialog privacy = AppRun.latestDialog();
		privacy.findViewById(R.id.privacyaccept).performClick();
		assertFalse(privacy.isShowing());
		// With the default now false, true can only come from the stored value.
		assertTrue(home.getSharedPreferences("privacypolicy", 0).getBoolean("accepted", false));

		// The ad loads on a background thread, so the test waits until the interstitial has been
		// started.
		AdFixture.await(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent interstitial = shadowOf(home).getNextStartedActivity();
		assertEquals(IntertitalWebViewActivity.class.getName(), interstitial.getComponent().getClassName());
		assertTrue(interstitial.getStringExtra("data").contains(AdFixture.AD_HTML));

		int dialogs = ShadowDialog.getShownDialogs().size();
		// A second launch shows no new dialog and makes no new request: acceptance is stored, and
		// the shared ad manager still holds its ad.
		AppRun.launch();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertEquals(1, AdFixture.adRequests);
	}

	@Test
	public void helpShowsTheHelpTextAndItsButtonClosesIt() throws Exception {
		Activity home = acceptedHome();
		AppRun.click(home, R.id.ivHelp);
		Dialog help = AppRun.latestDialog();
		TextView text = (TextView) help.findViewById(R.id.tvHelpBodyText);
		assertTrue(text.getText().toString().startsWith("Fake call and SMS Simulator is a prank application."));
		help.findViewById(R.id.buttonCancelHelp).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void shareOffersTheStoreLinkAsPlainText() throws Exception {
		Activity home = acceptedHome();
		AppRun.click(home, R.id.ivShare);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The shared text ends with a newline and then the store address.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE));
	}

	@Test
	public void privacyButtonOpensTheBundledPolicyPage() throws Exception {
		Activity home = acceptedHome();
		AppRun.click(home, R.id.ivPrivacy);
		Activity page = AppRun.next(home);
		assertEquals(PrivacyActivity.class, page.getClass());
		WebView web = (WebView) page.findViewById(R.id.privacyweb);
		assertEquals("file:///android_asset/privacypolicy.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void exitDialogNoDismissesRateUsOpensStoreYesFinishes() throws Exception {
		Activity home = acceptedHome();
		home.onBackPressed();
		Dialog exit = AppRun.latestDialog();
		assertEquals("Are you sure you want to exit this application ?",
				((TextView) exit.findViewById(R.id.body)).getText().toString());
		// The view with id exit only closes the dialog, and home stays open.
		exit.findViewById(R.id.exit).performClick();
		assertFalse(exit.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		exit = AppRun.latestDialog();
		exit.findViewById(R.id.rateus).performClick();
		// Rate us opens the store page with ACTION_VIEW and does not finish home.
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());
		assertFalse(home.isFinishing());

		// The view with id exit_cancel finishes home and closes the dialog.
		exit.findViewById(R.id.exit_cancel).performClick();
		assertTrue(home.isFinishing());
		assertFalse(exit.isShowing());
	}
}
