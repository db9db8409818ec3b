// Stand-in for the Tencent QQ sign-in SDK's QQToken (com.tencent.connect.auth, outside code no registry serves).
package com.tencent.connect.auth;

/** The app id with the open id and access token of a signed-in QQ user. */
public class QQToken {
	private final String appId;
	private String openId;
	private String accessToken;
	private String expiresIn;

	public QQToken(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	/** expiresIn: seconds from the time of sign-in, as text. */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}
}
