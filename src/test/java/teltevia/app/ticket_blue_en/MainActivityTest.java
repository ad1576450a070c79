/*
 * Robolectric tests that fully launch MainActivity before each test, then check its WebView
 * settings, back-key handling, the three drawer buttons and the logged tracker hits. Each drawer
 * test goes through clickInOpenDrawer and reads the drawer state it returns.
 */
package teltevia.app.ticket_blue_en;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A page other than the start address, so that going home or sharing can be told apart from
	 * it.
	 */
	private static final String PAGE = "https://example.com/a";
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private DrawerLayout drawer;
	private String url;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		drawer = activity.findViewById(R.id.drawer_layout);
		// The start address is read from the same string resource the activity is expected to
		// load.
		url = activity.getString(R.string.url);
	}

	@Test
	public void launchLoadsTheSiteAndConnects() {
		assertNotNull(drawer);
		assertEquals(url, activity.webView.getUrl());
		assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
		assertTrue(activity.webView.getSettings().supportZoom());
		assertFalse(activity.webView.getSettings().getSavePassword());
		// Each tag must have at least one log entry, which shows that launch made the connect
		// request and wrote the second log line.
		assertFalse(ShadowLog.getLogsForTag("TapjoyConnect").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("画面密度").isEmpty());
	}

	@Test
	public void linksStayInTheWebView() {
		assertFalse(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://example.org/"));
	}

	@Test
	public void backGoesBackInThePageThenFinishes() {
		// With two history entries, the first back press returns to the start address. The second
		// has nothing left to go back to and must finish the activity.
		shadowOf(activity.webView).pushEntryToHistory(url);
		shadowOf(activity.webView).pushEntryToHistory(PAGE);
		pressBack();
		assertEquals(url, activity.webView.getUrl());
		assertFalse(activity.isFinishing());
		pressBack();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeLoadsTheSiteAndClosesTheDrawer() {
		activity.webView.loadUrl(PAGE);
		assertFalse(clickInOpenDrawer(0));
		assertEquals(url, activity.webView.getUrl());
	}

	@Test
	public void shareSendsThePageAddressAndClosesTheDrawer() {
		activity.webView.loadUrl(PAGE);
		assertFalse(clickInOpenDrawer(1));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Choose Share App", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
		// This fresh view has no page loaded, and sharing from it must still start an activity
		// instead of failing.
		activity.webView = new HTML5WebView(activity, null);
		clickInOpenDrawer(1);
		assertNotNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void exitEndsTheProcessWithStatusOne() {
		System.setSecurityManager(new SecurityManager() {
			// Allowing every permission lets the finally block remove this manager again.
			public void checkPermission(Permission perm) {}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			clickInOpenDrawer(2);
			fail();
		} catch (IllegalStateException e) {
			// checkExit turns exit(1) into an exception whose message carries the status, and the
			// test receives it wrapped two levels deep.
			assertEquals("exit 1", e.getCause().getCause().getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void startAndRestartSendTheMainScreenHit() {
		controller.stop().restart();
		// Launch and restart together must log three tracker hits, and index 2 is the last of
		// them.
		assertEquals(3, ShadowLog.getLogsForTag("Tracker").size());
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(2).msg.contains("Main"));
	}

	private void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private boolean clickInOpenDrawer(int button) {
		drawer.openDrawer(Gravity.START, false);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		((ViewGroup) activity.findViewById(R.id.left_drawer)).getChildAt(button).performClick();
		// idleFor runs tasks posted up to one second ahead. computeScroll and the second idle then
		// let the drawer settle, so the return value shows its final state.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawer.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
		return drawer.isDrawerOpen(Gravity.START);
	}
}
