package unnamed;

import com.vallenix.android.router.model.RouteMeta;

import java.util.List;

/**
 * A route table (shrunk name): the routes of one module, which the Router registers.
 */
public interface si9 {

    List<RouteMeta> routeList();
}
