// Stand-in for the statistics SDK's monitoring record (stat.MonitorStatData, outside code no registry serves).
package stat;

/** One monitored interface: request/response counts, response time (ms), time, result code and speed. */
public class MonitorStatData implements Cloneable {
	private final String name;
	private final long requestCount;
	private final long responseCount;
	private final long responseTime;
	private final long time;
	private final int resultCode;
	private final long speed;

	public MonitorStatData(String name, long requestCount, long responseCount, long responseTime, long time, int resultCode, long speed) {
		this.name = name;
		this.requestCount = requestCount;
		this.responseCount = responseCount;
		this.responseTime = responseTime;
		this.time = time;
		this.resultCode = resultCode;
		this.speed = speed;
	}

	public String getName() {
		return name;
	}

	public long getRequestCount() {
		return requestCount;
	}

	public long getResponseCount() {
		return responseCount;
	}

	public long getResponseTime() {
		return responseTime;
	}

	public long getTime() {
		return time;
	}

	public int getResultCode() {
		return resultCode;
	}

	public long getSpeed() {
		return speed;
	}

	@Override
	public MonitorStatData clone() {
		try {
			return (MonitorStatData) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
