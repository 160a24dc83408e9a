/*
 * Registers an inline icon spot and builds two hidden groups of ad containers, one with three
 * icons and one with two. The SDK fills each container through showAd as it is created. changeAd
 * then shows one group and places it at a height measured up from the bottom of the game screen.
 * destroy() empties both groups and calls the SDK teardown.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

import lib.system.entry.UtilPos;

/*
 * i-mobile アイコン
 */
public class ViewImobileIcon extends FrameLayout {
	
	private final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	private final String MEDIA_ID     = "YOUR_MEDIA_ID";
	private final String SPOT_ID      = "YOUR_ICON_SPOT_ID"; /// iconだけ
	
	private FrameLayout _f1 = null;
	private FrameLayout _f2 = null;
	
	public ViewImobileIcon(Activity activity) {
		super(activity);
		ImobileSdkAd.registerSpotInline(activity, PUBLISHER_ID, MEDIA_ID, SPOT_ID);
		ImobileSdkAd.start(SPOT_ID);
	
		float rt = UtilPos.rg();
		// Example: with rg() = 1 and ox() = oy() = 0, w = 110, and each container is 220 pixels
		// square. dx is -110, so the first group's icons sit at x = -60, 50 and 160.
		int w = (int)(110*rt);
		int dx = (int)UtilPos.ox()-w;
		int dy = (int)UtilPos.oy()-w;
		
		ImobileIconParams ip = new ImobileIconParams();
		// A single params object is shared by all five containers.
		ip.setIconNumber(1);
		ip.setIconTitleShadowEnable(false);
		ip.setIconTitleFontColor("#000000");
		ip.setIconTitleEnable(false);
		ip.setIconViewLayoutWidth(w);
		
		// アイコン群1 (3個)
		_f1 = new FrameLayout(activity);
		_f1.setVisibility(View.GONE);
		// This starting offset only lasts until changeAd sets a new translationY for types 1, 3, 4
		// and 5.
		_f1.setTranslationY(dy + 150*rt);
		_f1.addView(createIcon(activity, w*2, dx + 50*rt, ip));
		_f1.addView(createIcon(activity, w*2, dx + 160*rt, ip));
		_f1.addView(createIcon(activity, w*2, dx + 270*rt, ip));
		addView(_f1);
		
		// アイコン群2 (2個)
		_f2 = new FrameLayout(activity);
		_f2.setVisibility(View.GONE);
		_f2.setTranslationY(dy + 155*rt);
		_f2.addView(createIcon(activity, w*2, dx + 440*rt, ip));
		_f2.addView(createIcon(activity, w*2, dx + 550*rt, ip));
		addView(_f2);
	}
	
	private FrameLayout createIcon(Activity activity, int width, float tx, ImobileIconParams ip) {
		FrameLayout f = new FrameLayout(activity);
		f.setLayoutParams(new FrameLayout.LayoutParams(width, width));
		f.setTranslationX((int)tx);
		// Ads are requested once per container at construction, so they can load before any group
		// is shown.
		ImobileSdkAd.showAd(activity, SPOT_ID, f, ip);
		return f;
	}
	
	/**
	 * changeAd must not be called after destroy(), because destroy() sets both groups to null.
	 */
	public void changeAd(int type, int dsy) {
		float rt = UtilPos.rg();
		// Type 0 hides everything. A type of 2 or any other unmatched value changes nothing.
		if (type == 0) {
			this.setVisibility(View.GONE);
			_f1.setVisibility(View.GONE);
			_f2.setVisibility(View.GONE);
		} else {
			if (1 == type) {
				this.setVisibility(View.VISIBLE);
				// bringToFront moves the chosen group to the end of the draw order, so it is drawn
				// above the other group.
				_f1.bringToFront();
				_f2.setVisibility(View.GONE);
				_f1.setVisibility(View.VISIBLE);
				_f1.setTranslationX(40*rt);
				// Example: with gameScreenH() = 640, rg() = 1 and dsy = 365, Y = 640 - 365 - 100 =
				// 175. Types 1 and 5 differ only in X (40 versus 5 times rg()). Types 3 and 4
				// differ only in the dsy passed in.
				_f1.setTranslationY((UtilPos.gameScreenH()*rt) - dsy -100*rt);
			}
			if (3 == type) {
				this.setVisibility(View.VISIBLE);
				_f2.bringToFront();
				_f1.setVisibility(View.GONE);
				_f2.setVisibility(View.VISIBLE);
				_f2.setTranslationX(0);
				_f2.setTranslationY((UtilPos.gameScreenH()*rt) - dsy -100*rt);
			}
			if (4 == type) {
				this.setVisibility(View.VISIBLE);
				_f2.bringToFront();
				_f1.setVisibility(View.GONE);
				_f2.setVisibility(View.VISIBLE);
				_f2.setTranslationX(0);
				_f2.setTranslationY((UtilPos.gameScreenH()*rt) - dsy -100*rt);
			}
			if (5 == type) {
				this.setVisibility(View.VISIBLE);
				_f1.bringToFront();
				_f2.setVisibility(View.GONE);
				_f1.setVisibility(View.VISIBLE);
				_f1.setTranslationX(5*rt);
				_f1.setTranslationY((UtilPos.gameScreenH()*rt) - dsy -100*rt);
			}			
		}
	}	
	
	/**
	 * The groups are emptied and released here, and then the SDK-wide teardown is called.
	 */
	public void destroy() {
		if (_f1 != null) {
			_f1.removeAllViews();
			_f1 = null;
		}
		if (_f2 != null) {
			_f2.removeAllViews();
			_f2 = null;
		}
		ImobileSdkAd.activityDestory();
	}
}
