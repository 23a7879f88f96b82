package unnamed;

/** The model that a {@link ModelHolder} holds. */
public class Model {
}
