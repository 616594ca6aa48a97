// Stand-in for the client framework's target of an error message.
package so.kernel.core;

public interface MessageDestination {

    Document getDocument();
}
