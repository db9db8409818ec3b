// Stand-in for ShareSDK's Platform (cn.sharesdk.framework, outside code no registry serves): no platform client is present.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

/** A share target by name ("Wechat", "QQ", ...); with no client of it installed, share only logs. */
public class Platform {
	public static final int SHARE_MUSIC = 5;

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void share(ShareParams params) {
		Log.i("ShareSDK", name + " 未安装, 未分享: " + params.toMap());
	}

	/** What is shared, kept as a map of named values. */
	public static class ShareParams {
		private final HashMap<String, Object> values = new HashMap<>();

		private void set(String key, Object value) {
			if (value == null)
				values.remove(key);
			else
				values.put(key, value);
		}

		public HashMap<String, Object> toMap() {
			return new HashMap<>(values);
		}

		public String getText() {
			return (String) values.get("text");
		}

		public void setText(String text) {
			set("text", text);
		}

		public String getTitle() {
			return (String) values.get("title");
		}

		public void setTitle(String title) {
			set("title", title);
		}

		public String getMusicUrl() {
			return (String) values.get("musicUrl");
		}

		public void setMusicUrl(String musicUrl) {
			set("musicUrl", musicUrl);
		}

		public String getImagePath() {
			return (String) values.get("imagePath");
		}

		public void setImagePath(String imagePath) {
			set("imagePath", imagePath);
		}

		public String getImageUrl() {
			return (String) values.get("imageUrl");
		}

		public void setImageUrl(String imageUrl) {
			set("imageUrl", imageUrl);
		}

		public int getShareType() {
			Object type = values.get("shareType");
			return type == null ? 0 : (Integer) type;
		}

		public void setShareType(int shareType) {
			set("shareType", shareType);
		}
	}
}
