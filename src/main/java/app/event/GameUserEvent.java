/*
 * Event reporting a game user's world, game id and level as "wod", "gid" and "lev".
 */
package app.event;

import android.content.Context;

import org.json.JSONObject;

import stat.GameUser;
import common.ReportUtil;

public class GameUserEvent extends BaseEvent{
	public GameUser gameUser = null;
	public GameUserEvent(Context context, int sessionIndex, GameUser gameUser) {
		super(context, sessionIndex);
		// clone is called on the argument, so gameUser must not be null.
		this.gameUser = gameUser.clone();
	}
	
	@Override
	public EventType getType() {
		return EventType.MTA_GAME_USER;
	}
	
	@Override
	public boolean appendFields(JSONObject json) {
		// With no game user nothing is appended, and populate returns false.
		if (this.gameUser == null)
			return false;
			
		ReportUtil.putField(json, "wod", this.gameUser.getWorld());
		ReportUtil.putField(json, "gid", this.gameUser.getGameId());
		ReportUtil.putField(json, "lev", this.gameUser.getLevel());

		return true;
	}
}
