/*
 * A WebView subclass that only passes the context and layout attributes through to WebView.
 */
package teltevia.app.ticket_blue_en;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that activity_main inflates.
 */
public class HTML5WebView extends WebView {
	public HTML5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
