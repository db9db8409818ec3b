// Stand-in for the Tencent QQ sign-in SDK's IUiListener (com.tencent.tauth, outside code no registry serves).
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
