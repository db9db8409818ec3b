// Stand-in for the statistics SDK's game user record (stat.GameUser, outside code no registry serves).
package stat;

public class GameUser implements Cloneable {
	private final String world;
	private final String gameId;
	private final String level;

	public GameUser(String world, String gameId, String level) {
		this.world = world;
		this.gameId = gameId;
		this.level = level;
	}

	public String getWorld() {
		return world;
	}

	public String getGameId() {
		return gameId;
	}

	public String getLevel() {
		return level;
	}

	@Override
	public GameUser clone() {
		try {
			return (GameUser) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
