/*
 * Logs msg at info level under the tag info, with a fixed prefix, while showLog is true.
 */
package adapter.holder.ThreeLevelExpandableListView.data;

import android.util.Log;

public class Li {
	private static boolean showLog = true;

	public static void i(String msg) {
		if (showLog) {
			Log.i("info", "-^o^------->" + msg);
		}
	}
}
