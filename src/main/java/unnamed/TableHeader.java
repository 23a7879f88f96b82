package unnamed;

/**
 * Where a file's table of fixed-size entries lies: its byte order, the offset of the first entry
 * and the size of each entry.
 */
public class TableHeader {

    public boolean bigEndian;
    public long tableOffset;
    public int entrySize;
}
