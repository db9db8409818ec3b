// Stand-in for the statistics SDK's app info helper (stat.AppInfoUtil, outside code no registry serves).
package stat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** What the events report about the app and device; no key, channel, user id or QQ number is configured here. */
public class AppInfoUtil {
	private static final int MAX_LENGTH = 20 * 1024;

	public static String getAppKey(Context context) {
		return null;
	}

	public static String getCustomUserId(Context context) {
		return null;
	}

	public static String getChannel(Context context) {
		return null;
	}

	public static String getQq() {
		return null;
	}

	/** Longest error text an event carries. */
	public static int getMaxLength() {
		return MAX_LENGTH;
	}

	/** A device id made once and kept in the app's preferences. */
	public static synchronized String getMid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("stat", Context.MODE_PRIVATE);
		String mid = prefs.getString("mid", null);
		if (mid == null) {
			mid = UUID.randomUUID().toString();
			prefs.edit().putString("mid", mid).apply();
		}
		return mid;
	}
}
