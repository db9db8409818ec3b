/*
 * Page view event writing page id, referrer and an optional duration as "pi", "rf" and "du".
 */
package app.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import common.ReportUtil;

public class PageViewEvent extends BaseEvent {
	public String referrer;
	public String pageId;
	/**
	 * Boxed so null can mean no duration, in which case "du" is omitted; zero is still sent.
	 */
	public Long duration;

	public PageViewEvent(Context context, String referrer, String pageId, int sessionIndex, Long duration) {
		super(context, sessionIndex);
		this.referrer = referrer;
		this.pageId = pageId;
		this.duration = duration;
	}

	@Override
	public EventType getType() {
		return EventType.PAGE_VIEW;
	}

	@Override
	public boolean appendFields(JSONObject json) throws JSONException {
		ReportUtil.putField(json, "pi", pageId);
		ReportUtil.putField(json, "rf", referrer);
		if (duration != null) {
			json.put("du", duration);
		}
		return true;
	}
}
