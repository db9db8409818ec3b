/*
 * Additional-data event that writes a "qq" value from AppInfoUtil, then copies each entry of a
 * caller-supplied map straight into the event JSON.
 */
package app.event;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import stat.AppInfoUtil;
import common.ReportUtil;

public class ExtraPropsEvent extends BaseEvent {
	public Map<String, ?> extras;

	public ExtraPropsEvent(Context context, int sessionIndex, Map<String, ?> extras) {
		super(context, sessionIndex);
		this.extras = extras;
	}

	@Override
	public EventType getType() {
		return EventType.ADDITION;
	}

	@Override
	public boolean appendFields(JSONObject json) throws JSONException {
		ReportUtil.putField(json, "qq", AppInfoUtil.getQq());
		if (extras != null && extras.size() > 0) {
			Iterator<?> it = extras.entrySet().iterator();
			while (it.hasNext()) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
				// Entries go in as top-level keys after the common fields, so an entry named "ts"
				// or "ky" replaces that header value.
				json.put(entry.getKey(), entry.getValue());
			}
		}
		return true;
	}

}
