// Stand-in for the framework's event fired before a document is sent.
package so.kernel.core.events;

import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Operation;

public class PrepareDocumentToSendEvent extends KernelEvent {

	private final Operation operation;

	public PrepareDocumentToSendEvent(Document doc, Operation operation) {
		super(doc, KernelEventConstants.PREPARE_DOCUMENT_TO_SEND);
		this.operation = operation;
	}

	public Operation getOperation() {
		return this.operation;
	}

	public Document getDocument() {
		return (Document) getSource();
	}
}
