// Stand-in for the framework's client document; the desktop calls its initRules(document, visual document).
package so.kernel.client;

public class ClientDocument {
}
