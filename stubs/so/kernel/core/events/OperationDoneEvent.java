// Stand-in for the framework's event fired when the server has done an operation.
package so.kernel.core.events;

import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Operation;

public class OperationDoneEvent extends KernelEvent {

	private final Operation finalAction;
	private final ServerEvent serverEvent;

	public OperationDoneEvent(Document doc, Operation finalAction, ServerEvent serverEvent) {
		super(doc, KernelEventConstants.OPERATION_DONE);
		this.finalAction = finalAction;
		this.serverEvent = serverEvent;
	}

	public Operation getFinalAction() {
		return this.finalAction;
	}

	public ServerEvent getServerEvent() {
		return this.serverEvent;
	}
}
