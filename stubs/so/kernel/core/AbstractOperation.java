// Stand-in for the framework's operation of a document.
package so.kernel.core;

import so.i18n.IntlObj;

public abstract class AbstractOperation {

	private final String name;

	protected AbstractOperation(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public String getHumanName() {
		return IntlObj.createMessage("Cli", this.name);
	}
}
