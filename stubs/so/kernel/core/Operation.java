// Stand-in for the framework's operation with its id.
package so.kernel.core;

public class Operation extends AbstractOperation {

	private final int id;

	public Operation(int id, String name) {
		super(name);
		this.id = id;
	}

	public int getID() {
		return this.id;
	}
}
