// Stand-in for the SMS verification SDK (sms.SmsSdk, outside code no registry serves): the code is logged, not sent.
package sms;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** "Sends" a six-digit code by writing it to the log, and accepts only that code for that number. */
public class SmsSdk {
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;

	private static final String TAG = "SmsSdk";
	private static final List<SmsEventHandler> handlers = new CopyOnWriteArrayList<>();
	private static final Map<String, String> codes = new ConcurrentHashMap<>();
	private static final SecureRandom random = new SecureRandom();

	public static void registerEventHandler(SmsEventHandler handler) {
		handlers.add(handler);
	}

	public static void unregisterEventHandler(SmsEventHandler handler) {
		handlers.remove(handler);
	}

	public static void sendVerifyCode(String country, String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(country + "*" + phone, code);
		Log.i(TAG, "验证码 " + code + " -> +" + country + " " + phone);
		dispatch(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
	}

	public static void submitVerifyCode(String country, String phone, String code) {
		String sent = codes.get(country + "*" + phone);
		if (sent == null || !sent.equals(code)) {
			dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, error(sent == null ? "请先获取验证码" : "验证码错误"));
			return;
		}
		codes.remove(country + "*" + phone);
		HashMap<String, Object> data = new HashMap<>();
		data.put("country", country);
		data.put("phone", phone);
		dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
	}

	private static Throwable error(String detail) {
		JSONObject json = new JSONObject();
		try {
			json.put("status", 1);
			json.put("detail", detail);
		} catch (JSONException e) {
			// keys are not null
		}
		return new Throwable(json.toString());
	}

	/**
	 * Handlers run at once on the caller's thread here. The real SDK answers later, from a thread
	 * of its own, after a network call.
	 */
	private static void dispatch(int event, int result, Object data) {
		for (SmsEventHandler handler : handlers)
			handler.onEvent(event, result, data);
	}
}
