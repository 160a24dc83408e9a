/*
 * Maps the fixed 800×480 game screen onto the display: rg is the one scale that fits both sides,
 * and ox and oy are the margins left on each side, all read fresh from the shared context's
 * display metrics.
 */
package lib.system.entry;

import android.util.DisplayMetrics;

/*
 * ゲーム画面(800x480)を実画面に合わせる座標
 */
public class UtilPos {
	private static final int GAME_W = 800;
	private static final int GAME_H = 480;
	
	public static int gameScreenH() {
		return GAME_H;
	}
	
	// 縦横で小さい方の倍率
	public static float rg() {
		DisplayMetrics dm = metrics();
		// E.g. 1000×900 px: min(1.25, 1.875) = 1.25, so ox 0 and oy (900 − 600)/2 = 150.
		return Math.min((float)dm.widthPixels/GAME_W, (float)dm.heightPixels/GAME_H);
	}
	
	// 左右の余白
	public static float ox() {
		return (metrics().widthPixels - GAME_W*rg())/2;
	}
	
	// 上下の余白
	public static float oy() {
		return (metrics().heightPixels - GAME_H*rg())/2;
	}
	
	private static DisplayMetrics metrics() {
		return UtilWithConext.staticContext().getResources().getDisplayMetrics();
	}
}
