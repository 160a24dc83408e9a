/*
 * Checks the UtilPos letterbox numbers and how ADmanager.update switches its child layers on a
 * Robolectric display: house frames and i-mobile icon groups per icon action, banner visibility
 * and bottom padding per banner action, and a full-screen ad per call. Every test uses an activity
 * whose onCreate already ran update once, and steps run in order on one manager, so each step also
 * checks switching from the previous state.
 */
package lib.system.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import lib.system.entry.UtilPos;
import lib.system.entry.UtilWithConext;

// A tall display: rg 1.25, ox 0, oy 150.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h900dp")
public class ADmanagerUpdateTest {
	/**
	 * JUnit makes a new instance per test, so every test gets a freshly set-up activity; _ad is
	 * that activity's manager.
	 */
	private ExampleActivity _activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
	private ADmanager _ad = _activity._ad;
	
	@Test
	public void utilPosLetterboxesTheGameScreen() {
		// Reads metrics through the application context, whose resources the qualifier change
		// below updates.
		UtilWithConext.setStaticContext(RuntimeEnvironment.getApplication());
		assertEquals(1.25f, UtilPos.rg(), 0);
		assertEquals(0f, UtilPos.ox(), 0);
		assertEquals(150f, UtilPos.oy(), 0);
		RuntimeEnvironment.setQualifiers("w1200dp-h400dp");
		// 1200×400: min(1.5, 0.8333) = 0.8333, ox (1200 − 666.67)/2 = 266.67, oy 0.
		assertEquals(400f/480, UtilPos.rg(), 1e-6);
		assertEquals(266.66666f, UtilPos.ox(), 1e-3);
		assertEquals(0f, UtilPos.oy(), 0);
	}
	
	// icon_action; house frame 2's padding top (0: hidden); i-mobile group shown (-1: none), its translation
	private void assertIcons(int action, int frame2Top, int group, float tx, float ty) {
		// Layer 5 holds the i-mobile icon groups.
		ViewGroup icon = (ViewGroup)_ad.getChildAt(5);
		// bringToFront reorders the groups: group 1 holds 3 icons, group 2 holds 2
		View[] groups = new View[2];
		for (int i = 0; i < 2; i++) {
			ViewGroup g = (ViewGroup)icon.getChildAt(i);
			// 3 children go to groups[0] and 2 to groups[1], whatever their current order.
			groups[3 - g.getChildCount()] = g;
		}
		// The groups are captured before update; banner action -1 and both flags stay fixed, so
		// only the icon action varies.
		_ad.update(_activity, -1, action, false, false);
		View frame2 = _ad.getChildAt(1);
		assertEquals(View.GONE, _ad.getChildAt(0).getVisibility());
		assertEquals(frame2Top > 0 ? View.VISIBLE : View.GONE, frame2.getVisibility());
		if (frame2Top > 0) {
			// 75 is ox 0 plus 75; the wide-display test, with ox 100, expects 175.
			assertEquals(75, frame2.getPaddingLeft());
			assertEquals(frame2Top, frame2.getPaddingTop());
		}
		assertEquals(group < 0 ? View.GONE : View.VISIBLE, icon.getVisibility());
		for (int g = 0; g < 2; g++) {
			View shown = groups[g];
			assertEquals(g == group ? View.VISIBLE : View.GONE, shown.getVisibility());
			if (g == group) {
				assertEquals(tx, shown.getTranslationX(), 0);
				assertEquals(ty, shown.getTranslationY(), 0);
			}
		}
	}
	
	@Test
	public void iconActionsShowTheirIcons() {
		// translationY = 480rg - ey - 100rg, ey = oy + (365 | 290 | 345)rg
		assertIcons(1, 0, 0, 50f, 600 - 606 - 125);
		// With oy 150 and rg 1.25, 290 gives 150 + 362.5, truncated to 512, used both as frame 2's
		// top padding and as ey; 365 gives 606 and 345 gives 581.
		assertIcons(3, 512, 1, 0f, 600 - 512 - 125);
		assertIcons(4, 581, 1, 0f, 600 - 581 - 125);
		assertIcons(5, 0, 0, 6.25f, 600 - 581 - 125);
		// Action 2 hides the icon layer and frame 2, so no translation is checked.
		assertIcons(2, 0, -1, 0f, 0f);
	}
	
	@Test
	public void bannerActionsShowMoveAndHideTheBanner() {
		View banner = _ad.getChildAt(2);
		// Action 7 is expected to keep the previous state: action 1's padding after 1, and GONE
		// after 0. Padding is oy 150 plus 128 for action 1, and oy alone for action 2.
		int[][] steps = {
			// banner_action, visibility, bottom padding
			{ 1, View.VISIBLE, 150 + 128 },
			{ 7, View.VISIBLE, 150 + 128 },
			{ 2, View.VISIBLE, 150 },
			{ 0, View.GONE, 150 },
			{ 7, View.GONE, 150 },
		};
		for (int[] step : steps) {
			_ad.update(_activity, step[0], 0, false, false);
			assertEquals(step[1], banner.getVisibility());
			assertEquals(step[2], banner.getPaddingBottom());
		}
	}
	
	@Test
	public void interShowsTheFullScreenAdOnEachCall() {
		View big = _ad.getChildAt(4);
		// Counted from the current total, since earlier dialogs may already exist.
		int shown = ShadowDialog.getShownDialogs().size();
		// Each true call should show layer 4 and one more dialog; false hides layer 4 without a
		// dialog.
		_ad.update(_activity, -1, 0, false, true);
		assertEquals(View.VISIBLE, big.getVisibility());
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		_ad.update(_activity, -1, 0, false, true);
		assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
		_ad.update(_activity, -1, 0, false, false);
		assertEquals(View.GONE, big.getVisibility());
		assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
		
		// A separately built ad wall shows a dialog only when set visible, and takes on the
		// visibility passed to it.
		ViewImobileAdWall wall = new ViewImobileAdWall(_activity);
		wall.setVisibility(_activity, View.VISIBLE);
		assertEquals(View.VISIBLE, wall.getVisibility());
		assertEquals(shown + 3, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		wall.setVisibility(_activity, View.GONE);
		assertEquals(View.GONE, wall.getVisibility());
	}
}
