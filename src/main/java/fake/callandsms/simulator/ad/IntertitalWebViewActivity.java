/*
 * A full-screen, portrait-locked activity renders the HTML from the launching intent's "data"
 * extra in a WebView. The first finger-down on that view opens the "url" extra, or
 * defaultAdClickUrl when that extra is absent, in an outside viewer and then closes the activity.
 * The close button finishes it on any touch. When the intent has no extras at all, the layout is
 * shown with no content and no listeners attached.
 */
package fake.callandsms.simulator.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import fake.callandsms.simulator.kop.R;

public class IntertitalWebViewActivity extends Activity {
	private String urlString = null;
	private String dataString = null;
	private WebView webView;
	public String defaultAdClickUrl = "http://www.ads.example";
	
	public IntertitalWebViewActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title feature must be requested before setContentView, so it and the fullscreen flag
		// are set up first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.vertical_layout);
		Bundle extrasBundle = getIntent().getExtras();
		if (extrasBundle != null) {
			// Either extra may be missing; a null url is only resolved at touch time, where it
			// falls back to defaultAdClickUrl.
			urlString = extrasBundle.getString("url");
			dataString = extrasBundle.getString("data");
			webView = (WebView) findViewById(R.id.webView_intertital);
			webView.loadDataWithBaseURL(null, dataString, "text/html", "UTF-8",
					null);
			configureWebView(webView);
			webView.setOnTouchListener(touchListener);
			Button closeButton = (Button) findViewById(R.id.closebutton);
			closeButton.setOnTouchListener(closeListener);
		}

	}

	@SuppressLint("NewApi")
	private static void configureWebView(WebView webView) {
		
		WebSettings settings = webView.getSettings();
	    settings.setSupportZoom(false);
	    settings.setJavaScriptEnabled(true);
	    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	    // The transparent background lets the layout behind the page show through.
	    webView.setBackgroundColor(Color.TRANSPARENT);
	    // setLayerType only exists from API 11, which is why the method suppresses the NewApi
	    // lint.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
	}

	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Only ACTION_DOWN opens the link, but returning true consumes every event, so the
			// page itself never scrolls or follows its own links.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				try {
					String url = urlString;
					if(url == null)
						url = defaultAdClickUrl;
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					startActivity(intent);
					IntertitalWebViewActivity.this.finish();

				} catch (Exception e) {
					// If startActivity throws, for example because no app handles the URI, finish
					// is skipped and the activity stays open.
					e.printStackTrace();
				}
			}
			return true;
		}

	};

	public View.OnTouchListener closeListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Any touch event on the button, including the first down, finishes the activity
			// before the button handles the event itself.
			IntertitalWebViewActivity.this.finish();
			return v.onTouchEvent(event);
		}
	};

}
