// Stand-in for the framework's data set: named subsets and fields, made when first asked for.
package so.kernel.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataSet {

	private DataSet parent;
	private final Map<String, DataSet> sets = new LinkedHashMap<>();
	private final Map<String, DataField> fields = new LinkedHashMap<>();

	public DataSet ds(String name) {
		DataSet set = this.sets.get(name);
		if (set == null) {
			add(name, set = new DataSet());
		}
		return set;
	}

	public DataField de(String name) {
		return this.fields.computeIfAbsent(name, key -> new DataField(this));
	}

	public DataSet getParent() {
		return this.parent;
	}

	public void add(String name, DataSet set) {
		set.parent = this;
		this.sets.put(name, set);
	}

	public void remove(DataSet set) {
		this.sets.values().remove(set);
	}

	public Collection<DataSet> getDataSets() {
		return this.sets.values();
	}

	/** Copies the contents into the target, making missing subsets of the same class. */
	public void copyTo(DataSet target) throws ReflectiveOperationException {
		for (Map.Entry<String, DataField> field : this.fields.entrySet()) {
			target.de(field.getKey()).tryToSetContent(field.getValue().getContent());
		}
		for (Map.Entry<String, DataSet> set : this.sets.entrySet()) {
			DataSet copy = target.sets.get(set.getKey());
			if (copy == null) {
				target.add(set.getKey(), copy = set.getValue().getClass().getDeclaredConstructor().newInstance());
			}
			set.getValue().copyTo(copy);
		}
	}
}
