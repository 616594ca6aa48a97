// Stand-in for the framework's form: a tab of a visual document.
package so.kernel.client;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class VisualForm extends JPanel {

	public VisualForm(String title) {
		super(new BorderLayout());
		setName(title);
	}
}
