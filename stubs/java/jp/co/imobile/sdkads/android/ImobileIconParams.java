/*
 * Stand-in for the i-mobile ad SDK (an ad service, not rebuilt here): the icon settings that
 * the stand-in's ImobileSdkAd reads. The placeholders have no titles, so the title settings
 * change nothing.
 */
package jp.co.imobile.sdkads.android;

public class ImobileIconParams {
	int _iconNumber = 4;
	int _layoutWidth = 0;

	public void setIconNumber(int number) {
		_iconNumber = number;
	}

	public void setIconViewLayoutWidth(int width) {
		_layoutWidth = width;
	}

	public void setIconTitleEnable(boolean enable) {
	}

	public void setIconTitleShadowEnable(boolean enable) {
	}

	public void setIconTitleFontColor(String color) {
	}
}
