// Stand-in for the framework's shared formats: it knows "Date".
package un.kernel.core.format;

import java.text.Format;
import java.text.SimpleDateFormat;

public final class SharedFormatDictionary {

	private static final SharedFormatDictionary INSTANCE = new SharedFormatDictionary();

	public static SharedFormatDictionary getInstance() {
		return INSTANCE;
	}

	/** Returns a new format for the name, or null when the name is unknown. */
	public Format getDateFormat(String name) {
		if (!"Date".equals(name)) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		format.setLenient(false);
		return format;
	}
}
