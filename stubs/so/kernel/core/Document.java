// Stand-in for the framework's document: its data, rules, operations, operation events and errors.
package so.kernel.core;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import so.i18n.IntlObj;
import so.kernel.core.events.OperationDoneEvent;
import so.kernel.core.events.PrepareDocumentToSendEvent;

public class Document extends DataSet {

	private final Map<Integer, List<Rule>> rules = new HashMap<>();
	private final List<Operation> operations = new ArrayList<>();
	private final Map<Integer, Action> operationEvents = new LinkedHashMap<>();
	private final List<String> errors = new ArrayList<>();
	private Operation startedOperation;
	private JDialog errorWindow = new JDialog();

	public void addRule(Rule rule, int id) {
		this.rules.computeIfAbsent(id, key -> new ArrayList<>()).add(rule);
	}

	public void fire(KernelEvent e) {
		if (e.data == null) {
			e.data = this;
		}
		Rule.applyAll(this.rules.get(e.getID()), e);
	}

	protected void addOperation(int id, String name) {
		this.operations.add(new Operation(id, name));
	}

	public List<Operation> getOperations() {
		return this.operations;
	}

	/** Adds an event that the toolbar fires while it is enabled; it starts disabled. */
	protected void addOperationEvent(final int id, String name) {
		Action action = new AbstractAction(IntlObj.createMessage("Cli", name)) {
			@Override
			public void actionPerformed(ActionEvent e) {
				fire(new KernelEvent(Document.this, id));
			}
		};
		action.setEnabled(false);
		this.operationEvents.put(id, action);
	}

	public Collection<Action> getOperationEvents() {
		return this.operationEvents.values();
	}

	public void setEnabledOperationEvent(int id, boolean enabled) {
		this.operationEvents.get(id).setEnabled(enabled);
	}

	public void startOperation(Operation operation) {
		this.startedOperation = operation;
		fire(new KernelEvent(operation, KernelEventConstants.OPERATION_STARTED));
	}

	public Operation getStartedOperation() {
		return this.startedOperation;
	}

	/** Sends the started operation: the prepare event, then the server, then the done event. */
	public void send() {
		this.errors.clear();
		this.errorWindow.dispose();
		PrepareDocumentToSendEvent prepare = new PrepareDocumentToSendEvent(this, this.startedOperation);
		fire(prepare);
		if (!prepare.isConsumed()) {
			fire(new OperationDoneEvent(this, this.startedOperation, Server.send(this)));
		}
	}

	void addError(String message) {
		this.errors.add(message);
	}

	public boolean hasErrors() {
		return !this.errors.isEmpty();
	}

	public void setErrorWindowVisible(boolean visible) {
		this.errorWindow.dispose();
		this.errorWindow = new JDialog();
		this.errorWindow.setTitle(IntlObj.createMessage("Cli", "Errors"));
		this.errorWindow.add(new JScrollPane(new JList<>(this.errors.toArray())));
		this.errorWindow.pack();
		this.errorWindow.setVisible(visible);
	}
}
