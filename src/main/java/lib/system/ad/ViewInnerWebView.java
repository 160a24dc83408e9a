/*
 * Reuses the banner frame's WebView as a help page placed anywhere on screen, sizing, positioning
 * and zooming it before resuming.
 */
package lib.system.ad;

import android.widget.FrameLayout;

import lib.system.entry.UtilPos;

/*
 * ヘルプ用WebView (バナーと同じ枠を位置指定で使う)
 */
public class ViewInnerWebView extends ViewBannerAdFrame {
	
	/**
	 * The WebView is w x h game units centred on (x, y) px, and its page is scaled so that
	 * pageWidth fits that width.
	 */
	public void resume(int x, int y, int w, int h, int pageWidth) {
		float rg = UtilPos.rg();
		// E.g. rg 1.25, w = h = 240, centre (600, 353): 300×300 px, margins 450 and 203.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(w*rg), (int)(h*rg));
		lp.leftMargin = x - lp.width/2;
		lp.topMargin  = y - lp.height/2;
		_webView.setLayoutParams(lp);
		// Scale is a percentage: a 300-wide page in 300 px gives 100.
		_webView.setInitialScale((int)(100*w*rg/pageWidth));
		resume();
	}
}
