// Stand-in for the framework's modal end-of-transaction dialog.
package so.kernel.client;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import so.i18n.IntlObj;

public class KEndOfTransactionDialog extends JDialog {

	public KEndOfTransactionDialog(Frame owner, String message, int messageType) {
		super(owner, IntlObj.createMessage("Cli", "End of transaction"), true);
		JOptionPane pane = new JOptionPane(message, messageType);
		pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> dispose());
		setContentPane(pane);
		pack();
		setLocationRelativeTo(owner);
	}
}
