// Stand-in for the SMS verification SDK's event handler (sms.SmsEventHandler, outside code no registry serves).
package sms;

/**
 * result -1: done, with data by event (2 code sent: Boolean "verified without a code";
 * 3 code accepted: HashMap with "country" and "phone"); any other result: data is a Throwable whose
 * message is JSON with "status" and "detail".
 */
public interface SmsEventHandler {
	void onEvent(int event, int result, Object data);
}
