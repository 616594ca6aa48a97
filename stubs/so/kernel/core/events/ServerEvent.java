// Stand-in for the client framework's answer of the server, with its result data set.
package so.kernel.core.events;

import so.kernel.core.DataSet;
import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class ServerEvent extends KernelEvent {

    private final DataSet dataSet;

    public ServerEvent(Document doc, DataSet dataSet) {
        super(doc, KernelEventConstants.OPERATION_DONE);
        this.dataSet = dataSet;
    }

    public DataSet getDataSet() {
        return this.dataSet;
    }
}
