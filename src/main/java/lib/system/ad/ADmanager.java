/*
 * Builds a full-screen overlay that stacks help, banner and icon ad views, all created hidden, and
 * switches them on or off from action codes. Children are added in a fixed order, and a
 * FrameLayout draws later children on top, so the ImobileSdkAd views sit above the web-based
 * frames. The host activity drives it: construct once, call update() whenever the screen changes,
 * and forward pause(), resume() and destroy(). Each method checks its fields for null first, so
 * after destroy() the cleared views are simply skipped.
 */
package lib.system.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import lib.system.entry.UtilPos;

/*
 * 広告のマネージャー
 */
public class ADmanager extends FrameLayout {
	/**
	 * Each of these references is set to null in destroy(), which is why every method checks them
	 * before use.
	 */
	private ViewInnerWebView _helpFrame  = null;
	private ViewBannerAdFrame _bannerAdFrame = null;
	private ViewIconAdFrame1 _iconAdFrame  = null;
	private ViewIconAdFrame2 _iconAdFrame2 = null;
	
	// i-mobile
	private ViewImobileAdBig _imobile_big = null;
	private ViewImobileIcon _imobile_icon = null;
	private ViewImobileBanner _imobile_banner = null;
	
	public ADmanager(Activity activity) {
		super(activity);
		// Filling the parent lets each child place itself anywhere on the screen through its own
		// padding or translation.
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		// アイコン, バナー広告, ヘルプページ, i-mobileの順番に後載せ
		
		// アイコン1フレーム
		_iconAdFrame = new ViewIconAdFrame1();
		// Every child starts GONE, and only update() makes one visible.
		_iconAdFrame.setVisibility(View.GONE);
		this.addView(_iconAdFrame);
		
		// アイコン2フレーム
		_iconAdFrame2 = new ViewIconAdFrame2();
		_iconAdFrame2.setVisibility(View.GONE);
		this.addView(_iconAdFrame2);
		
		// バナー広告
		_bannerAdFrame = new ViewBannerAdFrame();
		_bannerAdFrame.setVisibility(View.GONE);
		_bannerAdFrame.changeURL("http://ads.example/apps/dogrun_android/ad.html");
		this.addView(_bannerAdFrame);	
		
		// WEBVIEWヘルプ
		_helpFrame  = new ViewInnerWebView();
		_helpFrame .setVisibility(View.GONE);
		_helpFrame .changeURL("http://ads.example/apps/dogrun_android/webview.html");
		this.addView(_helpFrame );
				
		// i-mobile Big
		_imobile_big = new ViewImobileAdBig(activity);
		// ViewImobileAdBig ignores the one-argument setVisibility, so the two-argument form is the
		// only way its visibility changes.
		_imobile_big.setVisibility(activity, View.GONE);
		this.addView(_imobile_big);
		
		// i-mobile icon
		_imobile_icon = new ViewImobileIcon(activity);
		_imobile_icon.setVisibility(View.GONE);
		this.addView(_imobile_icon);
		
		// i-mobile banner
		_imobile_banner = new ViewImobileBanner(activity);
		_imobile_banner.setVisibility(View.GONE);
		this.addView(_imobile_banner);
	}
	
	// 中断時
	public void pause() {
		if (_helpFrame != null) {
			_helpFrame .pause();
		}
		if (_bannerAdFrame != null) {
			_bannerAdFrame.pause();
		}
	}
	// 復帰時
	public void resume(Activity activity) {
		if (_bannerAdFrame != null) {
			_bannerAdFrame.resume();
		}
		
		// 表示座標を計算し直してヘルプを復帰
		if (_helpFrame  != null) {
			// Example: with rg() = 2, ox() = 10 and oy() = 20, this gives ex = 10 + 800 = 810 and
			// ey = 20 + 566 = 586; the cast truncates after the sum.
			float rg = UtilPos.rg();
			int ex = (int)(UtilPos.ox() + 400*rg);
			int ey = (int)(UtilPos.oy() + 283*rg);
			_helpFrame.resume(ex, ey, 240, 240, 320);
		}
	}
	
	// 解放
	public void destroy() {
		// The SDK teardown runs first, and then the references below are cleared.
		ImobileSdkAd.activityDestory();
		
		if (_imobile_banner != null) {
			_imobile_banner = null;
		}
		
		if (_imobile_icon != null) {
			_imobile_icon = null;
		}

		if (_imobile_big != null) {
			_imobile_big = null;
		}
		
		if (_helpFrame != null) {
			_helpFrame.destroy();
			_helpFrame = null;
		}
		if (_bannerAdFrame != null) {
			_bannerAdFrame.destroy();
			_bannerAdFrame = null;
		}
		if (_iconAdFrame2 != null) {
			_iconAdFrame2.destroy();
			_iconAdFrame2 = null;
		}
		if (_iconAdFrame != null) {
			_iconAdFrame.destroy();
			_iconAdFrame = null;
		}
	}
	
	// 更新
	public void update(Activity activity, int banner_action, int icon_action, boolean isHelp, boolean isInter) {
		// The fields are read once into locals, and the whole icon block is skipped unless all
		// three are non-null.
		ViewIconAdFrame1 iconad1 = _iconAdFrame;
		ViewIconAdFrame2 iconad2 = _iconAdFrame2;
		ViewImobileIcon   iconad3 = _imobile_icon;
		if (iconad1 != null && iconad2 != null && iconad3 != null) {
			// Every call starts from all icons hidden: changeAd(0, 0) hides the ImobileSdkAd icon.
			// An icon_action of 0, 2 or any other unmatched value leaves everything hidden.
			// iconad1 is never shown here.
			iconad1.setVisibility(View.GONE);
			iconad2.setVisibility(View.GONE);
			
			iconad3.changeAd(0, 0);

			if (1 == icon_action) {
				// Example: with oy() = 0 and rg() = 2, ey = 730, which is passed to changeAd as
				// the offset it subtracts.
				int ey = (int)(UtilPos.oy() + 365*UtilPos.rg());
				iconad3.changeAd(1, ey);
			}
			if (3 == icon_action) {
				int ex = (int)(UtilPos.ox() + 60*UtilPos.rg());
				int ey = (int)(UtilPos.oy() + 290*UtilPos.rg());
				iconad2.changePadding(ex, ey);
				iconad2.setVisibility(View.VISIBLE);
				iconad3.changeAd(3, ey);
			}
			if (4 == icon_action) {
				int ex = (int)(UtilPos.ox() + 60*UtilPos.rg());
				int ey = (int)(UtilPos.oy() + 345*UtilPos.rg());
				iconad2.changePadding(ex, ey);
				iconad2.setVisibility(View.VISIBLE);
				iconad3.changeAd(4, ey);
			}	
			if (5 == icon_action) {
				int ey = (int)(UtilPos.oy() + 345*UtilPos.rg());
				iconad3.changeAd(5, ey);
			}				
		}
		
		ViewBannerAdFrame banneradFrame = _bannerAdFrame;
		if (banneradFrame != null) {
			// Action 1 adds 103*rg() to oy() and action 2 uses oy() alone. Each part is truncated
			// on its own, so oy() = 10.7 and rg() = 1.5 give 10 + 154 = 164.
			if (1 == banner_action) {
				banneradFrame.changeURL("http://ads.example/apps/dogrun_android/ad.html");
				int sy = (int)UtilPos.oy() + (int)(103*UtilPos.rg());
				banneradFrame.changeUnderPadding(sy);
				banneradFrame.setVisibility(View.VISIBLE);
			}
			if (2 == banner_action) {
				banneradFrame.changeURL("http://ads.example/apps/dogrun_android/ad.html");
				int sy = (int)UtilPos.oy();
				banneradFrame.changeUnderPadding(sy);
				banneradFrame.setVisibility(View.VISIBLE);
			}
			// A banner_action other than 0, 1 or 2 leaves the banner's current visibility
			// unchanged.
			if (0 == banner_action) {
				banneradFrame.setVisibility(View.GONE);
			}
		}
		
		// i-mobile
		ViewImobileAdBig imobile1 = _imobile_big;
		if (imobile1 != null) {
			// When isInter is true, every update call goes through setVisibility(VISIBLE), and
			// each such call requests showAd again.
			imobile1.setVisibility(activity, isInter ? View.VISIBLE : View.GONE);
		}
	}
}
