package unnamed;

/** A module's route table, which the Router registers; hands on to {@link si9}. */
public interface RouteProvider extends si9 {
}
