/*
 * Lays house-ad icon buttons in a row inside a full-screen frame: each addIcon builds a
 * ViewIconAdButton scaled by UtilPos.rg(), shifts it right by one button width per icon already
 * added, then starts its load.
 */
package lib.system.ad;

import android.widget.FrameLayout;

import java.util.ArrayList;

import lib.system.entry.UtilPos;
import lib.system.entry.UtilWithConext;

/*
 * 自社アイコン枠 (アイコン1)
 */
public class ViewIconAdFrame1 extends FrameLayout {
	
	private ArrayList<ViewIconAdButton> _icons = new ArrayList<ViewIconAdButton>();
	
	public ViewIconAdFrame1() {
		super(UtilWithConext.staticContext());
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		addIcon(1);
	}
	
	// アイコンを右へ並べて読み込み開始
	protected void addIcon(int no) {
		ViewIconAdButton icon = new ViewIconAdButton(no, UtilPos.rg());
		// E.g. with 125 px buttons, icon 1 sits at x 0 and icon 2 at x 125.
		icon.setTranslationX(_icons.size()*icon.getLayoutParams().width);
		_icons.add(icon);
		this.addView(icon);
		icon.start();
	}
	
	public void destroy() {
		for (ViewIconAdButton icon : _icons) {
			icon.destroy();
		}
		_icons.clear();
		this.removeAllViews();
	}
}
