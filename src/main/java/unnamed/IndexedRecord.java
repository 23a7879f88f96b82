/*
 * Reads one table entry from a ByteSource into the SegmentHeader fields, using the byte order the
 * table header declares.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A indexed record.
 */
public class IndexedRecord extends SegmentHeader{

    public IndexedRecord(final ByteSource source, final TableHeader header, final long offset) throws IOException {
        super();
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry start is tableOffset plus index times entrySize, e.g. 64 + 2 * 32 = 128.
        long baseOffset = header.tableOffset + offset * header.entrySize;
        type = source.readWord(buffer, baseOffset); baseOffset += 4;
        dataOffset = source.readWord(buffer, baseOffset); baseOffset += 4;
        // Advancing 12 rather than 4 leaves the next eight bytes unread before memorySize.
        virtualAddress = source.readWord(buffer, baseOffset); baseOffset += 12;
        memorySize = source.readWord(buffer, baseOffset);
    }
}
