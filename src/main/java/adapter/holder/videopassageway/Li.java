/*
 * Static info logger under tag "info" that prefixes each message and stays silent whenever showLog
 * is false.
 */
package adapter.holder.videopassageway;

import android.util.Log;

/**
 * 记录info日志的Log类
 */
public class Li {
	private static boolean showLog = true;

	public static void i(String data) {

		if (showLog) {
			Log.i("info", "-^o^------->" + data);
		}
	}
}
