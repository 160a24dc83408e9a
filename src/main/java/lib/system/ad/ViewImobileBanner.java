/*
 * Registers and starts an i-mobile inline spot, then has the SDK show its banner in an inner
 * wrap-content frame centred at the bottom of this one.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

/*
 * i-mobile バナー
 */
public class ViewImobileBanner extends FrameLayout {
	
	private final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	private final String MEDIA_ID     = "YOUR_MEDIA_ID";
	private final String SPOT_ID      = "YOUR_BANNER_SPOT_ID";
	
	public ViewImobileBanner(Activity activity) {
		super(activity);
		// Order matters: register, then start, then showAd; the ImobileSdkAd shown here adds
		// nothing for a spot not registered as inline and started.
		ImobileSdkAd.registerSpotInline(activity, PUBLISHER_ID, MEDIA_ID, SPOT_ID);
		ImobileSdkAd.start(SPOT_ID);
		
		// 画面下中央に表示
		FrameLayout f = new FrameLayout(activity);
		f.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		ImobileSdkAd.showAd(activity, SPOT_ID, f);
		addView(f);
	}
}
