/*
 * Follows the same flow as ViewImobileAdBig. The spot is registered and started in the
 * constructor, and only setVisibility(Activity, int) changes visibility, calling showAd whenever
 * it receives VISIBLE.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

/*
 * i-mobile 全画面広告
 */
public class ViewImobileAdWall  extends FrameLayout {
	
	private final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	private final String MEDIA_ID     = "YOUR_MEDIA_ID";
	private final String SPOT_ID      = "YOUR_FULLSCREEN_SPOT_ID";
	
	public ViewImobileAdWall (Activity activity) {
		super(activity);
		ImobileSdkAd.registerSpotFullScreen(activity, PUBLISHER_ID, MEDIA_ID, SPOT_ID);
		ImobileSdkAd.start(SPOT_ID);
	}
	
	/**
	 * Calls through the standard one-argument setVisibility are ignored here.
	 */
	@Deprecated
	@Override
	public void setVisibility(int visibility) {
		
	}
	
	public void setVisibility(Activity activity, int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			ImobileSdkAd.showAd(activity, SPOT_ID);
		}
	}
}
