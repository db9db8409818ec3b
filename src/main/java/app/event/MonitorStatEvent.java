/*
 * Monitoring event that writes a snapshot of MonitorStatData: name, request and response counts,
 * response time, time, result code and speed. It also adds the app version code, operator and
 * carrier.
 */
package app.event;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import stat.MonitorStatData;
import common.ReportUtil;

public class MonitorStatEvent extends BaseEvent {
	public MonitorStatData monitorStats = null;

	/**
	 * Static caches shared by all instances, filled by the first appendFields call that finds them
	 * null.
	 */
	public static String sAppVersionCode = null;
	public static String sOperator = null;

	public MonitorStatEvent(Context context, int sessionIndex, MonitorStatData monitorStats) {
		super(context, sessionIndex);
		this.monitorStats = monitorStats.clone();
	}

	@Override
	public EventType getType() {
		return EventType.MONITOR_STAT;

	}

	@Override
	public boolean appendFields(JSONObject json) throws JSONException {
		if (monitorStats == null) {
			return false;
		}
		json.put("na", monitorStats.getName());
		json.put("rq", monitorStats.getRequestCount());
		json.put("rp", monitorStats.getResponseCount());
		json.put("rt", monitorStats.getResponseTime());
		json.put("tm", monitorStats.getTime());
		json.put("rc", monitorStats.getResultCode());
		json.put("sp", monitorStats.getSpeed());

		if (sAppVersionCode == null)
			sAppVersionCode = ReportUtil.getAppVersionCode(context);
		// "av" here holds the version code and replaces the app version that populate put earlier.
		ReportUtil.putField(json, "av", sAppVersionCode);

		if (sOperator == null)
			sOperator = ReportUtil.getOperator(context);
		ReportUtil.putField(json, "op", sOperator);

		// Carrier is read on every call, unlike the cached operator.
		String carrier = ReportUtil.getCarrier(context);
		json.put("cn", carrier);
		return true;
	}

}
