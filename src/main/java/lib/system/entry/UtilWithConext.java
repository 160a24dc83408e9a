/*
 * Holds one Context statically for code given none; it is null until setStaticContext runs, and
 * the last one set wins.
 */
package lib.system.entry;

import android.content.Context;

/*
 * 共通のContext (ホストのActivityが開始時に渡す)
 */
public class UtilWithConext {
	private static Context _context = null;
	
	public static void setStaticContext(Context context) {
		_context = context;
	}
	
	public static Context staticContext() {
		return _context;
	}
}
