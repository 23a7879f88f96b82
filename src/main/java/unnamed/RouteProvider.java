package unnamed;

import com.vallenix.android.router.model.RouteMeta;

import java.util.List;

/** A module's route table: the routes of one module, which the Router registers. */
public interface RouteProvider {

    List<RouteMeta> routeList();
}
