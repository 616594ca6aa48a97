package un.asyexemption.exemption.client;

import so.kernel.client.ClientDocument;
import so.kernel.core.KernelEventConstants;

import un.asyexemption.exemption.D_Exemption;
import un.asyexemption.exemption.client.rules.R_Configuration;
import un.asyexemption.exemption.client.rules.R_ConfirmOperation;
import un.asyexemption.exemption.client.rules.R_OperationDone;
import un.asyexemption.exemption.client.rules.R_Page_Event;
import un.asyexemption.exemption.client.rules.R_VisualFormRedirect;

/**
 * Client document for the exemption.
 */
public class DC_Exemption extends ClientDocument {

	/**
	 * Registers the rules: the checks and the confirmation before sending, in that order, the
	 * report when the operation is done, the form redirection and the item events.
	 */
	void initRules(D_Exemption doc, VD_Exemption vd) {
		doc.addRule(new R_Configuration(vd), KernelEventConstants.PREPARE_DOCUMENT_TO_SEND);
		doc.addRule(new R_ConfirmOperation(), KernelEventConstants.PREPARE_DOCUMENT_TO_SEND);
		doc.addRule(new R_OperationDone(), KernelEventConstants.OPERATION_DONE);
		R_VisualFormRedirect redirect = new R_VisualFormRedirect(vd, doc);
		doc.addRule(redirect, KernelEventConstants.GUI_FORM_GAIN_FOCUS);
		doc.addRule(redirect, KernelEventConstants.OPERATION_STARTED);
		R_Page_Event pageEvent = new R_Page_Event(vd);
		doc.addRule(pageEvent, 1036);
		doc.addRule(pageEvent, 1037);
	}
}
