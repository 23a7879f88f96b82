/*
 * Wraps a single immutable name string that is set at construction and read back through getName.
 */
package unnamed;

import java.util.Map;

public class NameHolder {
    public final String name;

    public NameHolder(String name, Map<String, String> reported) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
