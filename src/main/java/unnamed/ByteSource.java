package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads numbers at given offsets of a file, in the byte order of the buffer handed in.
 */
public class ByteSource {

    public final FileChannel channel;

    public ByteSource(FileChannel channel) {
        this.channel = channel;
    }

    /** Reads the unsigned 4-byte word at the offset. */
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    /** Reads the 8-byte value at the offset. */
    public long readValue(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    /** Fills the buffer's first length bytes from the offset; the file ending first is an error. */
    public void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long done = 0;
        while (done < length) {
            int n = channel.read(buffer, offset + done);
            if (n == -1) {
                throw new EOFException();
            }
            done += n;
        }
        buffer.position(0);
    }
}
