/*
 * Holds a result code with an optional message and payload; the one-argument constructor leaves
 * both the message and the payload null.
 */
package unnamed;

public class ResultHolder {
    public int code;
    public String message;
    public Object data;

    public ResultHolder(int code) {
        this(code, null, null);
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public ResultHolder(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
