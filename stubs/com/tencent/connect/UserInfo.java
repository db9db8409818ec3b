// Stand-in for the Tencent QQ sign-in SDK's UserInfo request (com.tencent.connect, outside code no registry serves).
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/** The signed-in user's profile; with no QQ client there is never a session to ask with. */
public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	/**
	 * Sends no request, unlike the SDK.
	 */
	public void getUserInfo(IUiListener listener) {
		listener.onError(new UiError(Tencent.ERROR_NO_CLIENT, "未安装QQ", token.getAppId()));
	}
}
