/*
 * Error result built from a numeric code, a message and a detail text.
 */
package unnamed;

public class ErrorResult {
    public ErrorResult(int code, String msg, String detail) { }
}
