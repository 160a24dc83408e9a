/*
 * Shows icons 1 and 2 side by side, with padding setting the pair's top-left corner.
 */
package lib.system.ad;

/*
 * 自社アイコン枠 (アイコン1, 2を横並び)
 */
public class ViewIconAdFrame2 extends ViewIconAdFrame1 {
	
	public ViewIconAdFrame2() {
		super();
		addIcon(2);
	}
	
	// 並びの左上の位置
	public void changePadding(int ex, int ey) {
		this.setPadding(ex, ey, 0, 0);
	}
}
