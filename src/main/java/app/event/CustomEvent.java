/*
 * Custom event carrying an event id, an optional duration, and optional tags and properties held
 * in an EventParams. appendFields writes them as "ei", "du", "ar" and "kv". The setters store
 * clones, so later edits to the caller's array or Properties table do not reach the event.
 */
package app.event;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent extends BaseEvent {
	public EventParams params;
	/**
	 * -1 means unset; appendFields writes "du" only for values above zero.
	 */
	public long duration = -1;
	 
	public CustomEvent(Context context, int sessionIndex, String keyid) {
		super(context, sessionIndex);
		params = new EventParams();
		params.eventId = keyid;
	}

	@Override
	public EventType getType() {
		return EventType.CUSTOM;
	}

	@Override
	public boolean appendFields(JSONObject json) throws JSONException {
		json.put("ei", params.eventId);
		if (duration > 0) {
			json.put("du", duration);
		}
		// With neither tags nor properties, "kv" is still sent, as an empty object.
		if (params.properties == null && params.tags == null) {
			json.put("kv", new JSONObject());
		}
		if (params.tags != null) {
			JSONArray array = new JSONArray();
			for (String tag : params.tags) {
				array.put(tag);
			}
			json.put("ar", array);
		}
		if (params.properties != null) {
			JSONObject jsonProperties = new JSONObject();
			try {
				Iterator<?> iterator = params.properties.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
					jsonProperties.put(entry.getKey().toString(), entry.getValue().toString());
				}
			} catch (Exception e) {
				// If any entry fails to convert, the partly built object is dropped and the whole
				// map goes to the JSONObject map constructor instead.
				jsonProperties = new JSONObject(params.properties);
			}
			json.put("kv", jsonProperties);
		}
		return true;
	}

	public void setDuration(long milliseconds) {
			this.duration = milliseconds;
	}
	
	public void setProperties(Properties properties) throws CloneNotSupportedException {
		if (properties != null) {
			this.params.properties = (Properties)properties.clone();
		}
	}
	
	public void setTags(String[] tags) {
		if (tags != null) {
			params.tags = (String[]) tags.clone();
		}
	}
}
