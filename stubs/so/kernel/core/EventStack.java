// Stand-in for the framework's stack of the events being handled.
package so.kernel.core;

import java.util.ArrayDeque;
import java.util.Deque;

public final class EventStack {

	private static final Deque<Integer> ACTIVE = new ArrayDeque<>();

	private EventStack() {
	}

	public static void push(int id) {
		ACTIVE.push(id);
	}

	public static void pop() {
		ACTIVE.pop();
	}

	public static boolean isActive(int id) {
		return ACTIVE.contains(id);
	}
}
