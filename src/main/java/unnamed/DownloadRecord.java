package unnamed;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.vallenix.taskqueue.request.Status;
import com.vallenix.truman.table.EpisodeDownloadBean;

/**
 * A ke episode that the user chose to download, with the course set (kePrefix) it was chosen
 * in. The download itself is the episode's row in the downloads table; {@link #getStatus} reads
 * it from there.
 */
@DatabaseTable(tableName = "ke_download_record")
public class DownloadRecord {

    /** "uid_episodeId", like the downloads table's key. */
    @DatabaseField(id = true)
    public String key;

    @DatabaseField
    public int uid;

    @DatabaseField
    public long episodeId;

    @DatabaseField(index = true)
    public String kePrefix;

    public DownloadRecord() {
    }

    public DownloadRecord(int uid, long episodeId, String kePrefix) {
        this.key = uid + "_" + episodeId;
        this.uid = uid;
        this.episodeId = episodeId;
        this.kePrefix = kePrefix;
    }

    public long getEpisodeId() {
        return episodeId;
    }

    /** COMPLETED once the episode's download has ended; UNKNOWN while it has not. */
    public Status getStatus() {
        EpisodeDownloadBean bean = EpisodeDownloadDao.findByEpisodeId(
                EpisodeDownloadDao.<EpisodeDownloadBean, String>getDao(EpisodeDownloadBean.class), (int) episodeId);
        return bean != null && bean.getStatus() == EpisodeDownloadBean.STATUS_END ? Status.COMPLETED : Status.UNKNOWN;
    }
}
