// Stand-in for the Tencent QQ sign-in SDK's Tencent entry point (com.tencent.tauth, outside code no registry serves).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

/** Sign-in through the QQ client; here no QQ client is installed, so login reports that as an error. */
public class Tencent {
	public static final int ERROR_NO_CLIENT = -6;

	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static synchronized Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	/**
	 * Unlike the SDK, starts no sign-in; the listener gets the error first.
	 */
	public int login(Activity activity, String scope, IUiListener listener) {
		listener.onError(new UiError(ERROR_NO_CLIENT, "未安装QQ", null));
		return ERROR_NO_CLIENT;
	}

	public void logout(Context context) {
		token.setOpenId(null);
		token.setAccessToken(null, null);
	}

	/** No sign-in activity is ever started here, so no result belongs to it. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	public QQToken getQQToken() {
		return token;
	}
}
