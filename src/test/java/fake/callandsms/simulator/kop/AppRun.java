package fake.callandsms.simulator.kop;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import fake.callandsms.simulator.ad.AdFixture;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone does, from the manifest's MAIN/LAUNCHER entry, and follows it to the
 * screens it opens.
 */
public class AppRun {

	/** The controller of the screen opened last, to pause, resume or destroy it. */
	public static ActivityController<? extends Activity> controller;

	/** Each test starts as a fresh app: no screens counted, a fresh ad manager. */
	public static void reset() throws Exception {
		Splash.screenCount = 0;
		AdFixture.reset();
	}

	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return open(launcher);
	}

	/** Creates, starts and resumes the activity that the intent names. */
	public static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		controller = Robolectric.buildActivity(screen, intent);
		return controller.setup().get();
	}

	/** Opens the screen that the given one started last. */
	public static Activity next(Activity from) throws Exception {
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** Clicks a view of the screen and runs what the click posted. */
	public static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(screen.getMainLooper()).idle();
	}

	/** What a person sees: texts, image buttons' words and web pages, one line each. */
	public static String describe(View view) {
		StringBuilder out = new StringBuilder();
		describe(view, out);
		return out.toString();
	}

	private static void describe(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof WebView) {
			String url = shadowOf((WebView) view).getLastLoadedUrl();
			if (url != null)
				out.append("[page ").append(url).append("]\n");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ImageView && view.getContentDescription() != null) {
			out.append("[").append(view.getContentDescription()).append("]\n");
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				describe(((ViewGroup) view).getChildAt(i), out);
	}

	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}
}
