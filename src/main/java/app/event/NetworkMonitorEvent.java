/*
 * Network monitoring event reporting operator name, carrier and a signal strength set after
 * construction, as "op", "cn" and "sp".
 */
package app.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import common.ReportUtil;

public class NetworkMonitorEvent extends BaseEvent {

	public String carrier = null;
	public String signalStrength = null;
	/**
	 * Static, filled by the first constructor and then shared by all instances.
	 */
	public static String sOperatorName = null;

	public NetworkMonitorEvent(Context context, int sessionIndex) {
		super(context, sessionIndex);
		this.carrier = ReportUtil.getCarrier(context);
		if (sOperatorName == null)
			sOperatorName = ReportUtil.getOperator(context);
	}

	@Override
	public EventType getType() {
		return EventType.NETWORK_MONITOR;
	}

	@Override
	public boolean appendFields(JSONObject json) throws JSONException {
		ReportUtil.putField(json, "op", sOperatorName);
		ReportUtil.putField(json, "cn", carrier);
		// A null signal strength leaves "sp" absent, since putting null into an org.json object
		// removes the key.
		json.put("sp", signalStrength);
		return true;
	}

	public void setSignalStrength(String signalStrength) {
		this.signalStrength = signalStrength;
	}
}
