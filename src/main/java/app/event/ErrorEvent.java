/*
 * Error event holding a message and an integer code, written as "er" and "ea". One constructor
 * turns a Throwable into printed stack-trace text. The other takes a message string and cuts it to
 * a length limit.
 */
package app.event;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

import stat.AppInfoUtil;
import common.ReportUtil;

public class ErrorEvent extends BaseEvent {

	public String errorMessage;
	public int errorCode;

	public int maxStackDepth = 100;

	public ErrorEvent(Context context, int sessionIndex, int errorCode, Throwable throwable) {
		super(context, sessionIndex);
		if (throwable != null) {
			// The wrapper is what gets printed, so the output shows the original as its cause.
			// Trimming the original's trace first, in place on the caller's object, caps those
			// frames: 250 frames become the first 100.
			Throwable tmpThrowable = new Throwable(throwable);
			try {
				// 堆栈过深时只保留前 maxStackDepth 层
				StackTraceElement[] stackArray1 = throwable.getStackTrace();
				if (stackArray1 != null && stackArray1.length > maxStackDepth) {
					StackTraceElement[] stackArray2 = new StackTraceElement[maxStackDepth];
					for (int i = 0; i < maxStackDepth; i++) {
						stackArray2[i] = stackArray1[i];
					}
					throwable.setStackTrace(stackArray2);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			final StringWriter result = new StringWriter();
			final PrintWriter printWriter = new PrintWriter(result);
			tmpThrowable.printStackTrace(printWriter);
			errorMessage = result.toString();
			// With a null throwable, errorMessage stays null and errorCode stays 0.
			this.errorCode = errorCode;
			printWriter.close();
		}
	}

	public ErrorEvent(Context context, int sessionIndex, String errorMessage, int errorCode, int maxLenStack) {
		super(context, sessionIndex);
		if (errorMessage != null) {
			// A limit of zero or below falls back to AppInfoUtil.getMaxLength(). With a limit of
			// 200, a 500-character message keeps its first 200 characters.
			if (maxLenStack <= 0)
				maxLenStack = AppInfoUtil.getMaxLength();
			if (errorMessage.length() <= maxLenStack)
				this.errorMessage = errorMessage;
			else
				this.errorMessage = errorMessage.substring(0, maxLenStack);
		}
		this.errorCode = errorCode;
	}

	@Override
	public EventType getType() {
		return EventType.ERROR;
	}

	@Override
	public boolean appendFields(JSONObject json) throws JSONException {

		ReportUtil.putField(json, "er", errorMessage);
		json.put("ea", errorCode);
		return true;
	}

	public void setTimestamp(long ts) {
		timestamp = ts;
	}
}
