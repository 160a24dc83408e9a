/*
 * Stand-in for the i-mobile ad SDK (an ad service, not rebuilt here). It keeps which spots are
 * registered and started, and for a started spot shows plain solid placeholders instead of ads:
 * inline spots add views to the given container, full-screen spots show a Dialog.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;

public class ImobileSdkAd {
	private static final HashMap<String, Boolean> _fullScreen = new HashMap<String, Boolean>();
	private static final HashSet<String> _started = new HashSet<String>();

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
		_fullScreen.put(spotId, false);
	}

	public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
		_fullScreen.put(spotId, true);
	}

	public static void start(String spotId) {
		if (_fullScreen.containsKey(spotId)) {
			_started.add(spotId);
		}
	}

	private static boolean isStarted(String spotId, boolean fullScreen) {
		return _started.contains(spotId) && _fullScreen.get(spotId) == fullScreen;
	}

	// full-screen: a placeholder Dialog
	public static void showAd(Activity activity, String spotId) {
		if (isStarted(spotId, true)) {
			Dialog dialog = new Dialog(activity);
			dialog.setContentView(placeholder(activity, Color.MAGENTA, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0));
			dialog.show();
		}
	}

	// banner: a 320x50 dp placeholder
	public static void showAd(Activity activity, String spotId, ViewGroup container) {
		if (isStarted(spotId, false)) {
			float density = activity.getResources().getDisplayMetrics().density;
			container.addView(placeholder(activity, Color.CYAN, (int)(320*density), (int)(50*density), 0));
		}
	}

	// icons: iconNumber square placeholders side by side across the layout width
	public static void showAd(Activity activity, String spotId, ViewGroup container, ImobileIconParams params) {
		if (isStarted(spotId, false)) {
			int size = params._layoutWidth/params._iconNumber;
			for (int i = 0; i < params._iconNumber; i++) {
				container.addView(placeholder(activity, Color.YELLOW, size, size, i*size));
			}
		}
	}

	private static View placeholder(Activity activity, int color, int width, int height, int x) {
		View view = new View(activity);
		view.setBackgroundColor(color);
		view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		view.setTranslationX(x);
		return view;
	}

	public static void activityDestory() {
		_fullScreen.clear();
		_started.clear();
	}
}
