// Stand-in for ShareSDK's one-key-share customize callback (cn.sharesdk.onekeyshare, outside code no registry serves).
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** Lets the app change what is shared for one platform before it is shared. */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
