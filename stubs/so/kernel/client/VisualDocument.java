// Stand-in for the framework's visual document: a desktop window with its forms in tabs and a
// toolbar that starts the document's operations, sends the started one and fires its operation events.
package so.kernel.client;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import so.i18n.IntlObj;
import so.kernel.core.Document;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.Operation;
import so.kernel.core.Rule;
import so.kernel.core.events.client.GUIFormGainFocusEvent;

public class VisualDocument extends JInternalFrame {

	private final JTabbedPane forms = new JTabbedPane();
	private final JToolBar toolBar = new JToolBar();
	private transient Document document;

	public VisualDocument() {
		super("", true, true, true, true);
	}

	/** Shows the document: toolbar, forms from initVisual; selecting a form fires GUI_FORM_GAIN_FOCUS. */
	public void open(final Document doc, String title) {
		this.document = doc;
		setTitle(title);
		for (final Operation operation : doc.getOperations()) {
			addTool(operation.getHumanName(), e -> doc.startOperation(operation));
		}
		if (!doc.getOperations().isEmpty()) {
			addTool(IntlObj.createMessage("Cli", "Send"), e -> doc.send());
		}
		for (Action action : doc.getOperationEvents()) {
			this.toolBar.add(action);
		}
		add(this.toolBar, BorderLayout.NORTH);
		add(this.forms);
		initVisual();
		this.forms.addChangeListener(e -> doc.fire(new GUIFormGainFocusEvent(getSelectedForm())));
		doc.addRule(Rule.of(e -> dispose()), KernelEventConstants.DO_CLOSE);
		pack();
	}

	protected void initVisual() {
	}

	protected void addTool(String text, ActionListener listener) {
		JButton button = new JButton(text);
		button.addActionListener(listener);
		this.toolBar.add(button);
	}

	public Document getDocument() {
		return this.document;
	}

	public void addVisualForm(VisualForm form) {
		this.forms.addTab(form.getName(), form);
	}

	public int getVisualFormCount() {
		return this.forms.getTabCount();
	}

	public VisualForm getVisualFormAt(int index) {
		return (VisualForm) this.forms.getComponentAt(index);
	}

	public VisualForm getSelectedForm() {
		return (VisualForm) this.forms.getSelectedComponent();
	}

	public void setSelectedForm(VisualForm form) {
		this.forms.setSelectedComponent(form);
	}
}
