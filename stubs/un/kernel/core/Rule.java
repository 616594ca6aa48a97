// Stand-in for the framework's rule base of the un packages.
package un.kernel.core;

public abstract class Rule extends so.kernel.core.Rule {
}
