package unnamed;

/** A scanned QR code whose content is not an exercise code. */
public class QrFormatException extends Exception {

    public QrFormatException(Throwable cause) {
        super(cause);
    }
}
