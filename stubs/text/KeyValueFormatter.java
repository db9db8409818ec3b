// Stand-in for the statistics SDK's text helper text.KeyValueFormatter (outside code no registry serves).
package text;

/** The key followed by its value text, e.g. ("id", "[a,b]") gives "id[a,b]". */
public class KeyValueFormatter {
	public static String format(String key, String value) {
		return key + value;
	}
}
