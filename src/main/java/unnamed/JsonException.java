package unnamed;

/**
 * JSON text that could not be read into the asked type.
 */
public class JsonException extends RuntimeException {

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
