/*
 * Asks the user to confirm an operation before its document is sent, naming the operation in the
 * question, and stops the send unless the answer is OK.
 */
package un.asyexemption.exemption.client.rules;

import java.text.MessageFormat;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.core.KernelEvent;
import so.kernel.core.Operation;
import so.kernel.core.Rule;
import so.kernel.core.events.PrepareDocumentToSendEvent;
import so.swing.KOptionPane;

public class R_ConfirmOperation extends Rule {
	@Override
	public void apply(KernelEvent e) {
		PrepareDocumentToSendEvent ev = (PrepareDocumentToSendEvent) e;
		Operation operation = ev.getOperation();

		// With no document there is nothing to confirm, so the event passes on unchanged.
		if (ev.getDocument() == null) {
			return;
		}

		String msg = lng("Do you want to {0} this exemption?");
		int answer = KOptionPane.showConfirmDialog(DesktopMain.sharedInstance(), MessageFormat.format(msg, operation.getHumanName()), lng("Confirmation"),
				KOptionPane.OK_CANCEL_OPTION, KOptionPane.QUESTION_MESSAGE);

		// Only OK lets the operation go ahead. Any other answer consumes the event.
		if (answer != KOptionPane.OK_OPTION) {
			ev.consume();
		}

	}

	private static String lng(String property) {
		return IntlObj.createMessage("un.asyexemption", property);
	}
}
