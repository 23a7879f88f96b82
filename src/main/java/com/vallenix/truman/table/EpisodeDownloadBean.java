/*
 * Keeps one user's download record for one episode as an ORMLite row of episode_download, keyed by
 * a string of the form uid_episodeId. Episode details, download meta and keynote meta are held as
 * JSON strings in columns and converted through EpisodeDownloadDao on demand. Each parsed object
 * is cached in a field that is not persisted. The key is rebuilt only when uid or episodeId goes
 * through its setter; otherwise _id holds whatever was set directly.
 */
package com.vallenix.truman.table;

import com.vallenix.truman.data.Episode;
import com.vallenix.truman.data.EpisodeMeta;
import com.vallenix.truman.data.KeynoteMeta;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import unnamed.EpisodeDownloadDao;

@DatabaseTable(tableName = "episode_download")
public class EpisodeDownloadBean {
    public static final int STATUS_PAUSE = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_END = 2;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_IDLE = 99;//not start

    /**
     * Column names for queries. They equal the field names because the annotations give no
     * columnName, and ORMLite then names columns after their fields.
     */
    public static final String COLUMN_KEY_ID = "_id";
    public static final String COLUMN_KEY_EPISODE_ID = "episodeId";
    public static final String COLUMN_KEY_UID = "uid";
    public static final String COLUMN_KEY_STATUS = "status";
    public static final String COLUMN_KEY_CTIME = "ctime";

    /**
     * Primary key built by composeUniqueId; for example, uid 7 and episode 42 give "7_42".
     */
    @DatabaseField(id = true)
    private String _id; // uid_episodeId

    /**
     * Because uid and episodeId share this index name, ORMLite creates one composite unique index,
     * so a second row for the same uid and episode pair is rejected.
     */
    @DatabaseField(uniqueIndexName = "uid_episodeId")
    private int uid; // 用户id
    @DatabaseField(uniqueIndexName = "uid_episodeId")
    private int episodeId; // episode id
    @DatabaseField
    private int status;
    @DatabaseField
    private String detail;// 课程详情的json String
    @DatabaseField
    private String meta;// 下载详情的json String
    @DatabaseField
    private Date ctime;


    @DatabaseField
    private int forceNotWifi;

    @Deprecated
    @DatabaseField
    private String keynoteMeta;

    /**
     * 是否已下载userinfo
     */
    @DatabaseField
    private int isDownloadUserinfo;

    /**
     * 来源:用户是在哪儿启动下载的
     */
    @DatabaseField
    private String from;

    private Episode episodeInfo;
    private EpisodeMeta metaInfo;

    private KeynoteMeta keynoteMetaInfo;

    public EpisodeDownloadBean() {}

    /**
     * Sets only the five given fields. uid stays 0 and _id stays null, because assigning episodeId
     * here bypasses composeUniqueId.
     */
    public EpisodeDownloadBean(int episodeId, int status,
                               String detail, String meta, Date ctime) {
        this.episodeId = episodeId;
        this.status = status;
        this.detail = detail;
        this.meta = meta;
        this.ctime = ctime;
    }

    /**
     * Serializes the episode into the detail column but leaves episodeInfo untouched, whereas
     * setEpisodeInfo updates both.
     */
    public void setDetail(Episode episodeInfo) {
        this.detail = EpisodeDownloadDao.toJson(episodeInfo);
    }

    /**
     * Parses detail once and reuses the result while it is non-null. A null parse result is not
     * kept, so the next call parses again.
     */
    public Episode getEpisodeDetailObj() {
        if (episodeInfo != null) {
            return episodeInfo;
        }
        return (episodeInfo = EpisodeDownloadDao.fromJson(detail, Episode.class));
    }

    public void setEpisodeInfo(Episode episodeInfo) {
        this.episodeInfo = episodeInfo;
        this.detail = EpisodeDownloadDao.toJson(episodeInfo);
    }


    public void setMeta(EpisodeMeta meta) {
        this.meta = EpisodeDownloadDao.toJson(meta);
        this.metaInfo = meta;
    }

    public EpisodeMeta getMetaObj() {
        if (metaInfo != null) {
            return metaInfo;
        }
        return (metaInfo = EpisodeDownloadDao.fromJson(meta, EpisodeMeta.class));
    }

    /**
     * Replaces only the cached object. The meta string, which is what gets saved, keeps its
     * earlier value.
     */
    public void setMetaInfo(EpisodeMeta metaInfo) {
        this.metaInfo = metaInfo;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
        composeUniqueId();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public Date getCtime() {
        return ctime;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public String getKeynoteMeta() {
        return keynoteMeta;
    }

    public void setKeynoteMeta(String keynoteMeta) {
        this.keynoteMeta = keynoteMeta;
    }

    public int getForceNotWifi() {
        return forceNotWifi;
    }

    public void setForceNotWifi(int forceNotWifi) {
        this.forceNotWifi = forceNotWifi;
    }

    /**
     * Stored as 1 or 0 in the int column; isForceNotWifi treats any non-zero value as true.
     */
    public void setForceNotWifi(boolean forceNotWifi) {
        this.setForceNotWifi(forceNotWifi ? 1 : 0);
    }

    public boolean isForceNotWifi() {
        return forceNotWifi != 0;
    }


    @Deprecated
    public KeynoteMeta getKeynoteMetaInfo() {
        if (keynoteMetaInfo != null) {
            return keynoteMetaInfo;
        }
        return (keynoteMetaInfo = EpisodeDownloadDao.fromJson(keynoteMeta, KeynoteMeta.class));
    }

    public void setKeynoteMetaInfo(KeynoteMeta keynoteMetaInfo) {
        this.keynoteMetaInfo = keynoteMetaInfo;
        this.keynoteMeta = EpisodeDownloadDao.toJson(keynoteMetaInfo);
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
        composeUniqueId();
    }

    public int getIsDownloadUserinfo() {
        return isDownloadUserinfo;
    }

    public void setIsDownloadUserinfo(int isDownloadUserinfo) {
        this.isDownloadUserinfo = isDownloadUserinfo;
    }

    /**
     * Only the exact value 1 counts, so other non-zero values read as false, unlike
     * isForceNotWifi.
     */
    public boolean isDownloadUserInfo() {
        return isDownloadUserinfo == 1;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    private void composeUniqueId() {
        this._id = composeUniqueId(uid, episodeId);
    }

    /**
     * Joins the two ids with an underscore; for example, uid 12 and episodeId 345 give "12_345".
     */
    public static String composeUniqueId(int uid, int episodeId) {
        return new StringBuilder(String.valueOf(uid)).append("_").append(episodeId).toString();
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

}
