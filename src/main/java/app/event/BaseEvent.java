/*
 * Base for analytics events. The constructor captures shared context: app key, custom user id,
 * user profile, event index, app version, channel and a timestamp. populate writes those as
 * short-keyed JSON fields, then hands the same object to the subclass's appendFields. Subclasses
 * supply getType, whose code goes into "et", and appendFields, whose boolean becomes populate's
 * result. toJsonString wraps populate for callers that want a string.
 */
package app.event;

import android.content.Context;

import stat.ProfileManager;
import stat.UserProfile;
import stat.AppInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

import common.ReportUtil;

public abstract class BaseEvent {
	public Context context;
	public long timestamp;
	public String appKey = null;// 应用key
	public int eventIndex;
	public int sessionIndex;
	public UserProfile userInfo = null;
	public String customUserId = null;
	public String channel = null;
	static volatile public boolean debugMode = false;
	public String appVersion = null;
	public String installId = null;
	public BaseEvent(Context context, int sessionIndex) {
		this.context = context;
		// Seconds, not milliseconds: integer division drops the remainder, so 12,345 ms becomes
		// 12.
		this.timestamp = System.currentTimeMillis() / 1000;
		this.sessionIndex = sessionIndex;
		this.appKey = AppInfoUtil.getAppKey(context);
		this.customUserId = AppInfoUtil.getCustomUserId(context);
		this.userInfo =  ProfileManager.getInstance(context).getUserProfile(context);
		// Drawn once at construction, so serializing the same event again reuses this index.
		this.eventIndex = ReportUtil.nextEventIndex(context);
		this.appVersion = ReportUtil.getAppVersion(context);
		this.channel = AppInfoUtil.getChannel(context);
	}

	public abstract EventType getType();

	public abstract boolean appendFields(JSONObject json) throws JSONException;

	public boolean populate(JSONObject json) {
		boolean bRet = false;
		try {
			ReportUtil.putField(json, "ky", this.appKey);
			json.put("et", this.getType().code);
			if (this.userInfo != null) {
				json.put("ui", this.userInfo.getUserId());
				ReportUtil.putField(json, "mc", this.userInfo.getMc());
				json.put("ut", this.userInfo.getUserType());
			} 
			ReportUtil.putField(json, "cui", this.customUserId);
			if(getType() != EventType.SESSION_ENV )
			{
				ReportUtil.putField(json, "av",this.appVersion);
				ReportUtil.putField(json, "ch", this.channel);
			}
			ReportUtil.putField(json, "mid", AppInfoUtil.getMid(this.context));
			json.put("idx", this.eventIndex);
			json.put("si", this.sessionIndex);
			json.put("ts", this.timestamp);
			// The install flag is only added when a user profile is present.
			if(this.userInfo != null && this.userInfo.getUserType() == 0 && ReportUtil.getInstallFlag(context) == 1)
				json.put("ia", 1);
			// Subclass fields are put last, so a subclass that writes a key already set above,
			// such as "ut" or "av", replaces that value. Any exception leaves a partly filled
			// object and a false result.
			bRet = appendFields(json);
		} catch (Throwable e) {
		}
		return bRet;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * The boolean from populate is ignored, so a failed populate still yields the fields written
	 * before the failure. An empty string comes back only if building the object or toString
	 * throws.
	 */
	public String toJsonString() {
		String sRet = "";
		try {
			JSONObject json = new JSONObject();
			populate(json);
			sRet = json.toString();
		} catch (Throwable e) {
		}
		return sRet;
	}
}
