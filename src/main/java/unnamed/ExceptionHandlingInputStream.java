/*
 * Wraps an InputStream so that IOExceptions from available and close pass through the overridable
 * handleIOException hook, which by default rethrows the same exception; markSupported asks the
 * wrapped stream.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ExceptionHandlingInputStream extends FilterInputStream {
    public ExceptionHandlingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    public void handleIOException(IOException iOException) throws IOException {
        throw iOException;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int available() throws IOException {
        try {
            return super.available();
        } catch (IOException e) {
            handleIOException(e);
            // Runs only if an override of the hook returns instead of throwing; it then raises a
            // NullPointerException, so the method never returns normally.
            throw null;
        }
    }

    @Override // java.io.FilterInputStream, java.io.Closeable, java.lang.AutoCloseable, java.io.InputStream
    public void close() throws IOException {
        try {
            this.in.close();
        } catch (IOException e) {
            handleIOException(e);
            throw null;
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public boolean markSupported() {
        return this.in.markSupported();
    }
}
