package un.asyexemption.exemption.client.rules;

import so.kernel.client.VisualDocument;
import so.kernel.client.VisualForm;
import so.kernel.core.AbstractOperation;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Rule;
import so.kernel.core.events.client.GUIFormGainFocusEvent;

import un.asyexemption.exemption.D_Exemption;
import un.asyexemption.exemption.client.VF_Assess;
import un.asyexemption.exemption.client.VF_ExemptionItem;
import un.asyexemption.exemption.client.VF_ItemTransaction;

/**
 * this class aims to activate the form for the current operation
 */
public class R_VisualFormRedirect extends Rule {

	/**
	 * visual document
	 */
	private transient VisualDocument vd;

	/**
	 * exemption document
	 */
	private D_Exemption doc;

	/**
	 * constructor
	 */
	public R_VisualFormRedirect(VisualDocument vd, D_Exemption doc) {
		this.vd = vd;
		this.doc = doc;
	}

	@Override
	public void apply(KernelEvent e) {

		AbstractOperation startedOperation = doc.getStartedOperation();
		// Does nothing until an operation has been started on the document.
		if (startedOperation == null) {
			return;
		}

		// When a form gains focus, events 1036 and 1037 are enabled only for a VF_ExemptionItem
		// form and disabled for any other form.
		if (KernelEventConstants.GUI_FORM_GAIN_FOCUS == e.getID()) {
			GUIFormGainFocusEvent ev = (GUIFormGainFocusEvent) e;

			boolean enabled = VF_ExemptionItem.class.isInstance(ev.getForm());

			doc.setEnabledOperationEvent(1036, enabled);
			doc.setEnabledOperationEvent(1037, enabled);

		} else {

			// Any other event selects the form for the started operation. Assess and Decide go to
			// VF_Assess, and Balance goes to VF_ItemTransaction. Other operations leave the
			// selection unchanged.
			String operationName = startedOperation.getName();
			if ("Assess".equals(operationName) || "Decide".equals(operationName)) {
				// activate the form assessment
				VisualForm vf = getForm(VF_Assess.class);
				// If the document has no such form, the selection stays as it is.
				if (vf != null) {
					vd.setSelectedForm(vf);
				}
			} else if ("Balance".equals(operationName)) {
				// activate form transaction
				VisualForm vf = getForm(VF_ItemTransaction.class);
				if (vf != null) {
					vd.setSelectedForm(vf);
				}
			}
		}

	}

	/**
	 * returns the first visual form that is an instance of the given class, or
	 * null if there is none
	 */
	public VisualForm getForm(Class<?> form) {
		// Scans the forms in order, so the first match wins when several forms are instances of
		// the class.
		int total = vd.getVisualFormCount();
		for (int i = 0; i < total; i++) {
			if (form.isInstance(vd.getVisualFormAt(i))) {
				return vd.getVisualFormAt(i);
			}
		}

		return null;
	}

}
