// Stand-in for the framework's data field: its content and the rules of its events.
package so.kernel.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DataField implements MessageDestination {

	private final DataSet parent;
	private final Map<Integer, List<Rule>> rules = new HashMap<>();
	private Object content;

	DataField(DataSet parent) {
		this.parent = parent;
	}

	public void addRule(Rule rule, int id) {
		this.rules.computeIfAbsent(id, key -> new ArrayList<>()).add(rule);
	}

	/** Sets the content; a change fires DATA_CHANGED to the field's rules. */
	public boolean tryToSetContent(Object value) {
		if (!Objects.equals(value, this.content)) {
			this.content = value;
			Rule.applyAll(this.rules.get(KernelEventConstants.DATA_CHANGED), new KernelEvent(this, KernelEventConstants.DATA_CHANGED));
		}
		return true;
	}

	public Object getContent() {
		return this.content;
	}

	public String getContentString() {
		return getString("");
	}

	public String getString(String empty) {
		return this.content == null ? empty : this.content.toString();
	}

	public int getInt(int empty) {
		try {
			return this.content instanceof Number ? ((Number) this.content).intValue() : Integer.parseInt(this.content.toString().trim());
		}
		catch (RuntimeException ex) {
			return empty;
		}
	}

	public <T> T getAncestor(Class<T> type) {
		for (DataSet set = this.parent; set != null; set = set.getParent()) {
			if (type.isInstance(set)) {
				return type.cast(set);
			}
		}
		return null;
	}

	@Override
	public Document getDocument() {
		return getAncestor(Document.class);
	}
}
