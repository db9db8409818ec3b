// Stand-in for the statistics SDK's profile manager (stat.ProfileManager, outside code no registry serves).
package stat;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps one UserProfile per process: the device id as user id, type 0 on the first run and 1 on later runs. */
public class ProfileManager {
	private static ProfileManager instance;
	private UserProfile profile;

	public static synchronized ProfileManager getInstance(Context context) {
		if (instance == null)
			instance = new ProfileManager();
		return instance;
	}

	public synchronized UserProfile getUserProfile(Context context) {
		if (profile == null) {
			SharedPreferences prefs = context.getSharedPreferences("stat", Context.MODE_PRIVATE);
			int userType = prefs.getBoolean("seen", false) ? 1 : 0;
			prefs.edit().putBoolean("seen", true).apply();
			profile = new UserProfile(AppInfoUtil.getMid(context), null, userType);
		}
		return profile;
	}
}
