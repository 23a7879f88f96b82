package unnamed;

/** androidx's LifecycleOwner under its short name; hands on to {@link RequestTag}. */
public interface xw extends RequestTag {
}
