/*
 * Runs the example activity under Robolectric on a 1200×600 display and checks ADmanager's seven
 * layers. It covers their initial hidden state and contents, house icons loading over HTTP and
 * opening their pages on click, a failed icon staying inert, and WebViews following pause, resume
 * and destroy. One local HTTP server, started for the whole class, answers the icon requests
 * through the proxy properties it sets.
 */
package lib.system.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import adserver.HouseAdServer;

// The example on a wide display: rg 1.25, ox 100, oy 0; the house icons load from the stand-in server.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h600dp")
public class ExampleActivityTest {
	/**
	 * Base URL for the banner and help pages and for each icon's link page.
	 */
	private static final String SITE = "http://ads.example/apps/dogrun_android/";
	private static HttpServer _server = null;
	
	@BeforeClass
	public static void startServer() throws Exception {
		// The relative path resolves against the working directory; the server serves every test
		// until stopServer.
		_server = HouseAdServer.startAsProxy("stubs/ads");
	}
	
	@AfterClass
	public static void stopServer() {
		_server.stop(0);
	}
	
	// waits for the icon loads, then runs what they posted
	static void loadIcons() throws InterruptedException {
		// Only live threads are listed, so finished loads are skipped; a load still running after
		// 10 s leaves its icon blank for the checks.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if ("ViewIconAdButton".equals(t.getName())) {
				t.join(10000);
			}
		}
		// Robolectric's main looper holds posted work until it is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	static WebView webView(ADmanager ad, int layer) {
		// Layers 2 and 3 hold their WebView as the first child.
		return (WebView)((ViewGroup)ad.getChildAt(layer)).getChildAt(0);
	}
	
	@Test
	public void buildsEveryLayerHidden() {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		// A second manager, not the one onCreate updated, so every layer is still GONE.
		ADmanager ad = new ADmanager(activity);
		assertEquals(7, ad.getChildCount());
		for (int i = 0; i < 7; i++) {
			assertEquals(View.GONE, ad.getChildAt(i).getVisibility());
		}
		assertEquals(1, ((ViewGroup)ad.getChildAt(0)).getChildCount());
		assertEquals(2, ((ViewGroup)ad.getChildAt(1)).getChildCount());
		// Pages are requested at construction, while the layers are hidden.
		assertEquals(SITE + "ad.html", shadowOf(webView(ad, 2)).getLastLoadedUrl());
		assertEquals(SITE + "webview.html", shadowOf(webView(ad, 3)).getLastLoadedUrl());
		// i-mobile icon groups of 3 and 2 holders, one placeholder each
		ViewGroup icon = (ViewGroup)ad.getChildAt(5);
		for (int g = 0; g < 2; g++) {
			ViewGroup group = (ViewGroup)icon.getChildAt(g);
			assertEquals(3 - g, group.getChildCount());
			for (int i = 0; i < group.getChildCount(); i++) {
				assertEquals(1, ((ViewGroup)group.getChildAt(i)).getChildCount());
			}
		}
		assertEquals(1, ((ViewGroup)((ViewGroup)ad.getChildAt(6)).getChildAt(0)).getChildCount());
	}
	
	@Test
	public void houseIconsLoadAndOpenTheirPages() throws Exception {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		ViewGroup frame2 = (ViewGroup)activity._ad.getChildAt(1);
		assertEquals(View.VISIBLE, frame2.getVisibility());
		// 175 = ox 100 + 75, and 362 = 290 × 1.25 = 362.5 truncated, from onCreate's icon action
		// 3.
		assertEquals(175, frame2.getPaddingLeft());
		assertEquals(362, frame2.getPaddingTop());
		
		// A button that never started loading has no page to open, so clicking it starts nothing.
		new ViewIconAdButton(1, 1f).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		
		loadIcons();
		for (int no = 1; no <= 2; no++) {
			ViewIconAdButton button = (ViewIconAdButton)frame2.getChildAt(no - 1);
			// 125 px at rg 1.25.
			assertEquals(125, button.getLayoutParams().width);
			assertNotNull(button.getDrawable());
			button.performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(SITE + "homeicon" + no + ".html", intent.getDataString());
		}
	}
	
	@Test
	public void iconThatFailsToLoadStaysBlank() throws Exception {
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		// The test expects no file for icon 9 to be served, so its request gets a 404 and the
		// button stays without drawable or link.
		ViewIconAdButton button = new ViewIconAdButton(9, 1f);
		button.start();
		loadIcons();
		assertNull(button.getDrawable());
		button.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
	
	@Test
	public void lifecyclePausesResumesAndReleasesWebViews() {
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
		ADmanager ad = controller.get()._ad;
		WebView banner = webView(ad, 2);
		WebView help = webView(ad, 3);
		// Pause and resume reach both WebViews through the activity's forwarding to ADmanager.
		controller.pause();
		assertTrue(shadowOf(banner).wasOnPauseCalled());
		assertTrue(shadowOf(help).wasOnPauseCalled());
		controller.resume();
		assertTrue(shadowOf(banner).wasOnResumeCalled());
		assertTrue(shadowOf(help).wasOnResumeCalled());
		// 240 game units centred on (100+400rg, 283rg)
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)help.getLayoutParams();
		// 240 × 1.25 = 300; centre x 100 + 500 = 600 gives 600 − 150 = 450; centre y 353.75
		// arrives as 353, giving 203.
		assertEquals(300, lp.width);
		assertEquals(300, lp.height);
		assertEquals(450, lp.leftMargin);
		assertEquals(203, lp.topMargin);
		// onDestroy's ADmanager.destroy is expected to destroy both WebViews.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(banner).wasDestroyCalled());
		assertTrue(shadowOf(help).wasDestroyCalled());
	}
}
