// Stand-in for the framework's rule: applied in order when its event fires.
package so.kernel.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public abstract class Rule {

	public abstract void apply(KernelEvent e);

	/** A rule that hands the event to the consumer. */
	public static Rule of(final Consumer<KernelEvent> consumer) {
		return new Rule() {
			@Override
			public void apply(KernelEvent e) {
				consumer.accept(e);
			}
		};
	}

	static void applyAll(List<Rule> rules, KernelEvent e) {
		if (rules != null) {
			for (Rule rule : new ArrayList<>(rules)) {
				if (e.isConsumed()) {
					return;
				}
				rule.apply(e);
			}
		}
	}

	protected void setError(MessageDestination destination, String message) {
		destination.getDocument().addError(message);
	}

	protected void setError(MessageDestination destination, String message, int eventId) {
		setError(destination, message);
	}

	protected void setError(List<MessageDestination> destinations, String message) {
		setError(destinations.get(0), message);
	}

	protected List<MessageDestination> getList(MessageDestination[] destinations) {
		return Arrays.asList(destinations);
	}
}
