/*
 * A WebView that records the last load progress it was given. Once progress reaches 80,
 * loadComplete latches to true, and this class never sets it back to false.
 */
package pure;

import android.content.Context;
import android.webkit.WebView;

public class ProgressWebView extends WebView {

	public int loadProgress = 0;		//加载进度
	public boolean loadComplete = false;

	public ProgressWebView(Context context) {
		super(context);
	}

	public boolean isLoadComplete() {
		return loadComplete;
	}

	public void setLoadProgress(int progress) {
		loadProgress = progress;

		if (loadProgress >= 80) {
			loadComplete = true;
		}
	}
}
