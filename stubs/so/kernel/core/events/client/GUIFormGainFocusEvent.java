// Stand-in for the framework's event fired when a form is selected.
package so.kernel.core.events.client;

import so.kernel.client.VisualForm;
import so.kernel.core.KernelEvent;
import so.kernel.core.KernelEventConstants;

public class GUIFormGainFocusEvent extends KernelEvent {

	public GUIFormGainFocusEvent(VisualForm form) {
		super(form, KernelEventConstants.GUI_FORM_GAIN_FOCUS);
	}

	public VisualForm getForm() {
		return (VisualForm) getSource();
	}
}
