/*
 * Session environment event that puts the user type and an optional config object. It then lets an
 * EnvCollector, created at construction, add its own fields during serialization.
 */
package app.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import common.EnvCollector;

/** 环境事件 */
public class SessionEnvEvent extends BaseEvent {

	public EnvCollector environment;

	public JSONObject config = null;

	public SessionEnvEvent(Context context, int sessionIndex, JSONObject config) {
		super(context, sessionIndex);
		environment = new EnvCollector(context);
		this.config = config;
	}

	@Override
	public EventType getType() {
		return EventType.SESSION_ENV;
	}

	@Override
	public boolean appendFields(JSONObject json) throws JSONException {
		if (userInfo != null) {
			// populate has already put this same value; for this type the base class skips only
			// "av" and "ch".
			json.put("ut", userInfo.getUserType());
		}

		if (config != null) {
			json.put("cfg", config);
		}
		environment.collect(json);
		return true;
	}

}
