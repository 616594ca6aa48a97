// Stand-in for the client framework's reference table row: column name to value.
package un.kernel.core;

import java.util.LinkedHashMap;

public class ArefHTRow extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;
}
