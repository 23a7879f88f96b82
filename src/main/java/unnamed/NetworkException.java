package unnamed;

/** A request that could not reach the server or got no usable answer from it. */
public class NetworkException extends Exception {
}
