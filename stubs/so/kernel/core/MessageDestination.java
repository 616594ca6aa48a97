// Stand-in for the framework's target of an error message.
package so.kernel.core;

public interface MessageDestination {

	Document getDocument();
}
