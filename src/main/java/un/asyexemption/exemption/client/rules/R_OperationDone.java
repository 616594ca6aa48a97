/*
 * After an operation finishes, shows the user a registration locator built from the exemption code
 * plus a year and number. It then fires a close event on the document.
 */
package un.asyexemption.exemption.client.rules;

import java.text.MessageFormat;

import so.i18n.IntlObj;
import so.kernel.client.DesktopMain;
import so.kernel.client.KEndOfTransactionDialog;
import so.kernel.core.DataSet;
import so.kernel.core.KernelEvent;
import so.kernel.core.Rule;
import so.kernel.core.events.DoCloseEvent;
import so.kernel.core.events.OperationDoneEvent;
import so.swing.KOptionPane;

import un.asyexemption.exemption.D_Exemption;

public class R_OperationDone extends Rule {

	@Override
	public void apply(KernelEvent e) {
		OperationDoneEvent ev = (OperationDoneEvent) e;

		D_Exemption doc = (D_Exemption) e.getSource();
		DataSet result = ev.getServerEvent().getDataSet();

		String reference = lng("Registration locator: {0} - {1} / {2}");
		// For the "Request" action, the year and number come from the data set returned by the
		// server and are shown in an end-of-transaction dialog. For other actions they are read
		// from the document's REG data set.
		if ("Request".equals(ev.getFinalAction().getName())) {

			String msg = MessageFormat.format(reference, doc.ds("EXO").de("COD").getContentString(), result.de("YER").getString(""), result.de("NBR").getString(""));

			KEndOfTransactionDialog dlg = new KEndOfTransactionDialog(DesktopMain.sharedInstance(), msg, 3);
			dlg.show();

		} else {

			// The text is formatted twice: the locator is filled in first, then the whole message
			// is formatted again with the action's human name in {0}.
			String message = lng("{0} was successful");
			message += "\n";
			message += MessageFormat.format(reference, doc.ds("EXO").de("COD").getContentString(), doc.ds("REG").de("YER").getString(""), doc.ds("REG").de("NBR").getString(""));

			KOptionPane.showMessageDialog(DesktopMain.sharedInstance(), MessageFormat.format(message, ev.getFinalAction().getHumanName()));
		}
		// The document is closed after either branch.
		doc.fire(new DoCloseEvent(doc));

	}

	private static String lng(String property) {
		return IntlObj.createMessage("un.asyexemption", property);
	}
}
