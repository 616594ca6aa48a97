// Stand-in for the framework's settings: globalConfig.properties, overridden by system properties.
package un.globalConfig.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class GlobalConfigUtilities {

	private static final Properties PROPERTIES = new Properties();

	static {
		try (InputStream in = GlobalConfigUtilities.class.getResourceAsStream("/globalConfig.properties")) {
			PROPERTIES.load(in);
		}
		catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private GlobalConfigUtilities() {
	}

	public static String getProperty(String key) {
		return System.getProperty(key, PROPERTIES.getProperty(key));
	}
}
