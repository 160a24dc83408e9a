/*
 * Shows a web page in one WebView pinned to the bottom of a full-screen frame at its content
 * height. changeURL loads pages into it, bottom padding lifts it off the screen edge, and the
 * owner forwards pause, resume and destroy to it.
 */
package lib.system.ad;

import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import lib.system.entry.UtilWithConext;

/*
 * 自社バナー広告 (画面下のWebView)
 */
public class ViewBannerAdFrame extends FrameLayout {
	
	protected WebView _webView = null;
	private String _url = null;
	
	public ViewBannerAdFrame() {
		// UtilWithConext.setStaticContext must have run first, since the context comes from there.
		super(UtilWithConext.staticContext());
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		_webView = new WebView(getContext());
		_webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		this.addView(_webView);
	}
	
	// 読み込み済みのページなら何もしない
	public void changeURL(String url) {
		// _url starts null, so the first URL always loads; a null url throws NullPointerException
		// here.
		if (!url.equals(_url)) {
			_url = url;
			_webView.loadUrl(url);
		}
	}
	
	// 下からの余白
	public void changeUnderPadding(int sy) {
		this.setPadding(0, 0, 0, sy);
	}
	
	public void pause() {
		_webView.onPause();
	}
	
	public void resume() {
		_webView.onResume();
	}
	
	public void destroy() {
		this.removeView(_webView);
		_webView.destroy();
	}
}
