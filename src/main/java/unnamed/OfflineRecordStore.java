/*
 * Declares storage of offline records, each keyed by an id and type pair.
 */
package unnamed;

public interface OfflineRecordStore {

    void put(long offlineId, int offlineType);

    void remove(long offlineId, int offlineType);

    void flush();

    void clear();

    boolean contains(long offlineId, int offlineType);
}
