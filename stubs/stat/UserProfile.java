// Stand-in for the statistics SDK's user profile (stat.UserProfile, outside code no registry serves).
package stat;

/** The reported user: id, device mark and type (0 on the first run, 1 later). */
public class UserProfile {
	private final String userId;
	private final String mc;
	private final int userType;

	public UserProfile(String userId, String mc, int userType) {
		this.userId = userId;
		this.mc = mc;
		this.userType = userType;
	}

	public String getUserId() {
		return userId;
	}

	public String getMc() {
		return mc;
	}

	public int getUserType() {
		return userType;
	}
}
