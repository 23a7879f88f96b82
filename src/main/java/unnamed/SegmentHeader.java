package unnamed;

/**
 * One segment of a file as its header entry gives it: its type, where its data lies in the file,
 * its address once loaded and its size in memory.
 */
public abstract class SegmentHeader {

    public long type;
    public long dataOffset;
    public long virtualAddress;
    public long memorySize;
}
