// Stand-in for the statistics SDK's report helper (common.ReportUtil, outside code no registry serves).
package common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

public class ReportUtil {
	private static final AtomicInteger eventIndex = new AtomicInteger();

	/** Puts the value unless it is null or empty. */
	public static void putField(JSONObject json, String key, String value) {
		if (value != null && value.length() > 0) {
			try {
				json.put(key, value);
			} catch (JSONException e) {
				// only a null key throws
			}
		}
	}

	/** 1, 2, 3... within the process. */
	public static int nextEventIndex(Context context) {
		return eventIndex.incrementAndGet();
	}

	/** No install attribution is made here. */
	public static int getInstallFlag(Context context) {
		return 0;
	}

	public static String getAppVersion(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? null : info.versionName;
	}

	public static String getAppVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? null : String.valueOf(info.getLongVersionCode());
	}

	/** The SIM's operator code (MCC+MNC), or null. */
	public static String getOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : tm.getSimOperator();
	}

	/** The network operator's name, or null. */
	public static String getCarrier(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : tm.getNetworkOperatorName();
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
