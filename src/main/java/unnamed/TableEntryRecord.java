/*
 * Reads the value of the i-th fixed-size table entry, in the byte order the header declares.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TableEntryRecord extends FileField {
    public TableEntryRecord(ByteSource byteSource, TableHeader tableHeader, int i) throws IOException {
        ByteBuffer allocate = ByteBuffer.allocate(8);
        allocate.order(tableHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // The read address is tableOffset + i × entrySize + 44. For example, offset 64, entry size
        // 16 and i = 2 read at 140.
        this.value = byteSource.readValue(allocate, tableHeader.tableOffset + i * tableHeader.entrySize + 44L);
    }
}
