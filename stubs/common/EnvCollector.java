// Stand-in for the statistics SDK's environment collector (common.EnvCollector, outside code no registry serves).
package common;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

/** Writes the device environment (system, model, screen, language, time zone) into an event. */
public class EnvCollector {
	private final Context context;

	public EnvCollector(Context context) {
		this.context = context;
	}

	public void collect(JSONObject json) throws JSONException {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		json.put("os", "android");
		json.put("ov", Build.VERSION.RELEASE);
		json.put("md", Build.MODEL);
		json.put("mf", Build.MANUFACTURER);
		json.put("sr", dm.widthPixels + "*" + dm.heightPixels);
		json.put("lg", Locale.getDefault().getLanguage());
		json.put("tz", TimeZone.getDefault().getID());
	}
}
