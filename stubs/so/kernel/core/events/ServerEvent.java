// Stand-in for the framework's answer of the server, with its result data set.
package so.kernel.core.events;

import so.kernel.core.DataSet;

public class ServerEvent {

	private final DataSet dataSet;

	public ServerEvent(DataSet dataSet) {
		this.dataSet = dataSet;
	}

	public DataSet getDataSet() {
		return this.dataSet;
	}
}
