// Stand-in for the framework's icons, which are not shipped here: it answers null.
package so.swing;

import javax.swing.Icon;

public final class IconResourcer {

	private IconResourcer() {
	}

	public static Icon getIcon(String path) {
		return null;
	}
}
