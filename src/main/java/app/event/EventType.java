package app.event;

/**
 * Kind of a reported event; code is the value written under "et".
 */
public enum EventType {
	PAGE_VIEW(1), SESSION_ENV(2), ERROR(3), CUSTOM(4), ADDITION(5), MONITOR_STAT(6), MTA_GAME_USER(7), NETWORK_MONITOR(8);

	/**
	 * The written value comes from code, not from the constant's position, so reordering is
	 * harmless and changing a code is not.
	 */
	public final int code;

	EventType(int code) {
		this.code = code;
	}
}
