/*
 * Value holder for a custom event's id, tags and properties. equals and hashCode cover all three
 * fields, and toString joins the parts through KeyValueFormatter.
 */
package app.event;

import java.util.Arrays;
import java.util.Properties;

import text.KeyValueFormatter;

public class EventParams {
	public String eventId;
	public String[] tags;
	public Properties properties = null;

	public EventParams() {}

	public EventParams(String keyid, String[] tags, Properties properties) {
		this.eventId = keyid;
		this.tags = tags;
		this.properties = properties;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o instanceof EventParams) {
			EventParams other = (EventParams) o;
			boolean eq = eventId.equals(other.eventId)
					&& Arrays.equals(this.tags, other.tags);
			if (properties == null)
				eq = eq && other.properties == null;
			else
				eq = eq && properties.equals(other.properties);
			return eq;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each non-null part is XORed in and null parts add nothing, in line with equals, which
		// compares the same three fields.
		int hash = 0;
		if (eventId != null)
			hash = eventId.hashCode();
		if (this.tags != null)
			hash = hash ^ Arrays.hashCode(this.tags);
		if (this.properties != null)
			hash = hash ^ properties.hashCode();
		return hash;
	}
	
	@Override
	public String toString() {
		String pstr = "";
		
		String tstr = "";
		// Tags are comma-joined inside brackets, so {"a","b"} gives "[a,b]", and the properties'
		// own string follows.
		if (tags != null) {
			tstr = tags[0];
			for (int i = 1; i < tags.length; ++i) {
				tstr += "," + tags[i];
			}
			tstr = "[" + tstr + "]";
		}
		
		pstr += tstr;
		if (properties != null){
			pstr += properties.toString();
		}
		return KeyValueFormatter.format(eventId,pstr) ; 
	}
}
