package unnamed;

/** The data of an indicator: a text ({@link TextValueHolder}) or a collection of them ({@link ItemCollection}). */
public abstract class BaseIndicatorData {
}
