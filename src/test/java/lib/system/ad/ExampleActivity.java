/*
 * Shows the calls a host Activity makes: set the shared context, build ADmanager and add it with
 * its own layout params, apply a first update, then forward resume, pause and destroy.
 */
package lib.system.ad;

import android.app.Activity;
import android.os.Bundle;

import lib.system.entry.UtilWithConext;

/*
 * 使い方の例: ゲームのActivityが行う部分だけ
 */
public class ExampleActivity extends Activity {
	ADmanager _ad = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before new ADmanager, since UtilPos and the ad frames read the context from
		// here.
		UtilWithConext.setStaticContext(this);
		_ad = new ADmanager(this);
		addContentView(_ad, _ad.getLayoutParams());
		_ad.update(this, 1, 3, false, false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		_ad.resume(this);
	}
	
	@Override
	protected void onPause() {
		_ad.pause();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		_ad.destroy();
		super.onDestroy();
	}
}
