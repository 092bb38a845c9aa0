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

/**
 * Full-screen portrait page that shows HTML passed in the "data" extra and opens the "url" extra,
 * if any, in an external viewer.
 */
public class IntertitalWebViewActivity extends Activity {
	private String urlString = null;
	private String dataString = null;
	private WebView wView;
	public String defaultAd_ClickUrlString = "http://www.ads.example";
	
	public IntertitalWebViewActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is added, so this stays ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.vertical_layout);
		Bundle extrasBundle = getIntent().getExtras();
		// Without extras the layout is shown empty and the close button gets no listener.
		if (extrasBundle != null) {
			urlString = extrasBundle.getString("url");
			dataString = extrasBundle.getString("data");
			wView = (WebView) findViewById(R.id.webView_intertital);
			wView.loadDataWithBaseURL(null, dataString, "text/html", "UTF-8",
					null);
			configure_interstitalWebViewsPages(wView);
			wView.setOnTouchListener(touch_Listener);
			Button closeButton = (Button) findViewById(R.id.closebutton);
			closeButton.setOnTouchListener(closeListenerpage);
		}

	}

	@SuppressLint("NewApi")
	private static void configure_interstitalWebViewsPages(WebView wViews) {
		
		WebSettings set = wViews.getSettings();
	    set.setSupportZoom(false);
	    set.setJavaScriptEnabled(true);
	    set.setCacheMode(WebSettings.LOAD_NO_CACHE);
	    wViews.setBackgroundColor(Color.TRANSPARENT);
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Layer types exist only from API 11, hence the version check.
			wViews.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
	}

	public View.OnTouchListener touch_Listener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent evnt) {
			// Only ACTION_DOWN opens the link; returning true consumes the whole gesture.
			if (evnt.getAction() == MotionEvent.ACTION_DOWN) {
				try {
					String _url = urlString;
					if(_url == null)
						_url = defaultAd_ClickUrlString;
					Intent inten = new Intent(Intent.ACTION_VIEW,
							Uri.parse(_url));
					startActivity(inten);
					IntertitalWebViewActivity.this.finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		}

	};

	public View.OnTouchListener closeListenerpage = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Any touch event, including the first ACTION_DOWN, closes the page; the event is
			// still handed to the button's own handling.
			IntertitalWebViewActivity.this.finish();
			return v.onTouchEvent(event);
		}
	};

}
