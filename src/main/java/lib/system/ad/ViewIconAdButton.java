/*
 * Shows a square ad icon that fills itself by downloading PATH plus its number plus ".png" on a
 * background thread. The decoded image is then posted to the main thread. Only after that does a
 * tap open GOTO plus the number plus ".html" through an ACTION_VIEW intent. start() must be called
 * to begin loading; until an image arrives, taps do nothing.
 */
package lib.system.ad;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import lib.system.entry.UtilWithConext;

/*
 * プッシュ可能アイコン
 */
@SuppressLint("ViewConstructor")
public class ViewIconAdButton extends ImageView implements View.OnClickListener {
	
	private int _number = 0;
	private static final String PATH = "http://ads.example/apps/dogrun_android/img/homeicon";
	private static final String GOTO = "http://ads.example/apps/dogrun_android/homeicon";
	private static final int SIZE = 100;
	
	private boolean _canPress = false;
	
	public ViewIconAdButton(int no, float ratio) {
		super(UtilWithConext.staticContext());
		_number = no;
		// The side is SIZE*ratio truncated, so a ratio of 1.5 gives 150 pixels.
		this.setLayoutParams(new ViewGroup.LayoutParams((int)(SIZE*ratio), (int)(SIZE*ratio)));
		this.setOnClickListener(this);
	}
	
	public void destroy() {
		this.setImageDrawable(null);
		this.setOnClickListener(null);
	}

	@Override
	public void onClick(View v) {
		// _canPress stays false until a download succeeds, so a failed load leaves the button
		// inert.
		if (_canPress) {
			// Any exception from parsing the URI or starting the activity is caught and printed,
			// so a tap cannot propagate it.
			try {
				Uri uri = Uri.parse(GOTO + _number + ".html");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				getContext().startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}

	/*
	 * 開始
	 */
	public void start() {
		// Each call starts a new thread, so calling start() twice downloads the image twice.
		Thread t = new Thread(new LoadAsync(PATH + _number + ".png"), "ViewIconAdButton");
		t.start();
	}
	
	class LoadAsync implements Runnable {
		private String _url = "";
		public LoadAsync(String url) {
			_url = url;
		}
		@Override
		public void run() {
			InputStream is = null;
			Drawable loaded = null;
			try {
				URL url = new URL(_url);
				URLConnection conn = url.openConnection();
				conn.setReadTimeout(30*1000);
				conn.setConnectTimeout(30*1000);
				conn.connect();
				is = conn.getInputStream();
				// createFromStream returns null when the bytes cannot be decoded, which leaves the
				// button unpressable.
				loaded = Drawable.createFromStream(is, "");
				is.close();
			} catch (MalformedURLException e) {
				loaded = null;
			} catch (IOException e) {
				loaded = null;
			}
			// This close covers the case where an exception is thrown after the stream was opened.
			// A failure while closing also discards the image.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					loaded = null;
				}
			}
			if (loaded != null) {
				final Drawable ld = loaded;
				// View changes must run on the main looper. _canPress is set in the same posted
				// task, so a tap is enabled only once the image is shown.
				new Handler(getContext().getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						setImageDrawable(ld);
						_canPress = true;
					}
				});
			}
		}		
	}
}
