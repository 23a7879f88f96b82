package unnamed;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.vallenix.truman.table.EpisodeDownloadBean;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * The ke episodes chosen for download, by course set, for the current user. Adding one also
 * makes its row in the downloads table and hands it to {@link DownloadManager}, which fetches it.
 */
public final class DownloadDataStore {

    public static final DownloadDataStore downloadDao = new DownloadDataStore();

    private DownloadDataStore() {
    }

    private static RuntimeExceptionDao<DownloadRecord, String> records() {
        return EpisodeDownloadDao.getDao(DownloadRecord.class);
    }

    /** The current user's episodes chosen in that course set. */
    public List<DownloadRecord> listByPrefix(String kePrefix) {
        try {
            com.j256.ormlite.stmt.Where<DownloadRecord, String> where = records().queryBuilder().where()
                    .eq("uid", AccountManager.getInstance().getUserId()).and();
            // With no course set chosen yet, the records chosen without one.
            return (kePrefix == null ? where.isNull("kePrefix") : where.eq("kePrefix", kePrefix)).query();
        } catch (SQLException e) {
            throw new IllegalStateException("can't read download records", e);
        }
    }

    /**
     * Records the episode for the course set and starts its download; an episode seen for the
     * first time gets its row in the downloads table (and the add broadcast).
     */
    public void add(String kePrefix, long episodeId, String from) {
        int uid = AccountManager.getInstance().getUserId();
        records().createOrUpdate(new DownloadRecord(uid, episodeId, kePrefix));
        DownloadManager manager = DownloadManager.getInstance();
        if (EpisodeDownloadDao.findByEpisodeId(manager.dao, (int) episodeId) == null) {
            EpisodeDownloadBean bean = new EpisodeDownloadBean((int) episodeId, EpisodeDownloadBean.STATUS_START,
                    "", "", new Date());
            bean.setUid(uid);
            bean.setFrom(from);
            manager.dao.createIfNotExists(bean);
            manager.sendBroadcast("action.download.add", (int) episodeId);
        }
        manager.download((int) episodeId, false, from);
    }
}
