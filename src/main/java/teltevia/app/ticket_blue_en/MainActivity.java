/*
 * Shows the app's content in a web view that loads the URL held in string resources, inside a
 * drawer layout whose buttons reload that URL, share the current address or exit. onCreate must
 * run setWebView before the drawer and key handlers use the webView and url fields they share. The
 * back key walks the web view's history before normal handling, and each start or restart sends a
 * "Main" screen view to the application's analytics tracker.
 */
package teltevia.app.ticket_blue_en;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tapjoy.TapjoyConnect;

import java.lang.reflect.InvocationTargetException;

public class MainActivity extends Activity {
	/**
	 * Assigned in setWebView; the key handler and drawer actions depend on it being set first.
	 */
	public HTML5WebView webView;
    /**
     * Start address, reloaded by goHome and used by share when the web view has no current URL.
     */
    private String url;
	private DrawerLayout mDrawer;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		TapjoyConnect.requestTapjoyConnect(getBaseContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		this.setWebView();
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Log.v("画面密度",String.valueOf(metrics.density));
		Log.v("画面解像度",String.valueOf(metrics.widthPixels));
		// Width in density-independent units, for example 1080 pixels at density 3.0 gives 360.
		float last = metrics.widthPixels/metrics.density;
		
		mDrawer = findViewById(R.id.drawer_layout);
		
		Log.v("最終ライン",String.valueOf(last));
    }
	public void setWebView(){ 
		url = getResources().getString(R.string.url);
		webView = findViewById(R.id.webView);
		
		// The hardware-acceleration window flag is only set on API levels above Gingerbread MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getWindow().setFlags(
	                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
	                 WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	    }
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		 WebSettings settings = webView.getSettings();

         settings.setSupportZoom(true);
         settings.setBuiltInZoomControls(true);
         settings.setPluginState(PluginState.ON);
         settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
         settings.setUseWideViewPort(true);
         settings.setLoadWithOverviewMode(true);
         settings.setSavePassword(false);
         settings.setSaveFormData(true);
         settings.setJavaScriptEnabled(true);
		
         // Returning false keeps every link loading inside this web view instead of handing it to
         // another app.
         webView.setWebViewClient(new WebViewClient() {
	         @Override
	         public boolean shouldOverrideUrlLoading(WebView view, String url) {
		         return false;
	        }

         });
         webView.loadUrl(url);
	}
	/**
	 * The web view must not already have a parent, or addView throws.
	 */
	public void addWebView() {
		// Layout(Linear,Relative等) に webView を addView する
		RelativeLayout webViewLayout = findViewById(R.id.webViewLayout);
		webViewLayout.addView(webView);

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only a back press with history in the web view is intercepted; everything else falls
		// through to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
	            try {
	                // Looks up a method named onStop by reflection; any of the four caught
	                // exceptions is only printed, and back navigation still goes ahead.
	                WebView.class.getMethod("onStop").invoke(webView);
	            } catch (IllegalArgumentException e) {
	                e.printStackTrace();
	            } catch (IllegalAccessException e) {
	                e.printStackTrace();
	            } catch (InvocationTargetException e) {
	                e.printStackTrace();
	            } catch (NoSuchMethodException e) {
	                e.printStackTrace();
	            }
	            webView.goBack();
	            // Returning true marks the key as consumed so the activity does not also finish.
	            flag = true;
		}else {
	           //WebView内で戻れない場合は通常のキー処理
	           flag = super.onKeyDown(keyCode, event);
	        }
        return flag;
    }
	
	public void dummy(View view){}
	public void goHome(View view){
		webView.loadUrl(url);
		// Closing the drawer after loading returns the user straight to the start page.
		LinearLayout left_drawer = findViewById(R.id.left_drawer);
		mDrawer.closeDrawer(left_drawer);
	}
	
	/**
	 * Shares the address of the page currently shown (or the start URL) as plain text, then closes the drawer.
	 */
	public void share(View view){
		ShareCompat.IntentBuilder intentBuilder =
			    ShareCompat.IntentBuilder.from(this)
			        .setChooserTitle("Choose Share App")
			        .setText(webView.getUrl() != null ? webView.getUrl() : url)
				    .setType("text/plain");
			intentBuilder.startChooser();
		LinearLayout left_drawer = findViewById(R.id.left_drawer);
		mDrawer.closeDrawer(left_drawer);
	}
	

	public void exit(View view){
		System.exit(1);
		LinearLayout left_drawer = findViewById(R.id.left_drawer);
		mDrawer.closeDrawer(left_drawer);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The application object must be a GetAnalytics instance, or this cast throws.
		Tracker tracker = ((GetAnalytics) getApplication()).getTracker(GetAnalytics.TrackerName.APP_TRACKER);
		tracker.setScreenName("Main");
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}
	@Override
    protected void onRestart() {
		super.onRestart();
	    Tracker tracker = ((GetAnalytics) getApplication()).getTracker(GetAnalytics.TrackerName.APP_TRACKER);
		tracker.setScreenName("Main");
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}
}
