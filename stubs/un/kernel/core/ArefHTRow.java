// Stand-in for the framework's reference table row: column name to value.
package un.kernel.core;

import java.util.LinkedHashMap;

public class ArefHTRow extends LinkedHashMap<String, Object> {

}
