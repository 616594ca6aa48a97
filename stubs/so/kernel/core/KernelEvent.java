// Stand-in for the framework's event: an id, its source, and the document it is fired on.
package so.kernel.core;

public class KernelEvent {

	private final Object source;
	private final int id;
	Object data;
	private boolean consumed;

	public KernelEvent(int id) {
		this(null, id);
	}

	public KernelEvent(Object source, int id) {
		this.source = source;
		this.id = id;
	}

	public int getID() {
		return this.id;
	}

	public Object getSource() {
		return this.source;
	}

	public Object getData() {
		return this.data;
	}

	public DataField getDataField() {
		return (DataField) this.source;
	}

	public void consume() {
		this.consumed = true;
	}

	public boolean isConsumed() {
		return this.consumed;
	}
}
