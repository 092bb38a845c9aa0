package fake.callandsms.simulator.kop;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app from its launcher entry and prints what the first
 * screen shows. Not one of the tests (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity home = AppRun.launch();
		System.out.println("== " + home.getClass().getSimpleName() + " ==");
		System.out.print(AppRun.describe(home.getWindow().getDecorView()));
		Dialog dialog = AppRun.latestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog ==");
			System.out.print(AppRun.describe(dialog.getWindow().getDecorView()));
		}
	}
}
