// Stand-in for the framework's message lookup.
package so.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class IntlObj {

	private IntlObj() {
	}

	/** Returns the message for the key from the bundle, or the key itself when no bundle has it. */
	public static String createMessage(String bundle, String key) {
		try {
			return ResourceBundle.getBundle(bundle).getString(key);
		}
		catch (MissingResourceException ex) {
			return key;
		}
	}
}
