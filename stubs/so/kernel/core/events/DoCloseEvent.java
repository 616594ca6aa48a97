// Stand-in for the framework's event that closes a document.
package so.kernel.core.events;

import so.kernel.core.Document;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class DoCloseEvent extends KernelEvent {

	public DoCloseEvent(Document doc) {
		super(doc, KernelEventConstants.DO_CLOSE);
	}
}
