/*
 * Supplies request parameters as a string map; DEFAULT is an unconfigured LazyParams build.
 */
package unnamed;

import java.util.Map;

public interface ParamsProvider {

    Map<String, String> getParams();

    ParamsProvider DEFAULT = new LazyParams.Builder().build();
}
