/*
 * Answers string-key lookups for one offline episode. get splits a key into a type and ids. It
 * returns the episode's original metadata for "media" keys and the local file path for "cmd" or
 * "rtp" chunks that already exist. For a missing chunk it starts a download and returns an empty
 * string for that call. Keys whose download reports an HTTP status error are kept in errorKeys,
 * and later cmd or rtp lookups for them return "overlap". The episode id, metadata and the from
 * value passed to every download are fixed at construction.
 */
package com.vallenix.truman.engine;

import com.vallenix.truman.data.EpisodeMeta;
import com.vallenix.truman.table.EpisodeDownloadBean;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppInitializer;
import unnamed.DownloadManager;
import unnamed.EpisodePaths;
import unnamed.Logger;

public class StorageCallback {

    private static final String TAG = "StorageCallback";

    private static final String SPLIT_TYPE_CHAR = "_";

    private static final String SPLIT_NUM_CHAR = ":";

    private static final String OVERLAP_KEY = "overlap";

    public static final String RESOURCE_TYPE_MEDIA = "media";

    public static final String RESOURCE_TYPE_RTP = "rtp";

    public static final String RESOURCE_TYPE_RTP_NEW = "rtp_new";

    public static final String RESOURCE_TYPE_CMD = "cmd";

    /**
     * Type used when the first key part has no underscore-separated second part.
     */
    public static final String RESOURCE_TYPE_UNKOWN = "";

    private EpisodeMeta episodeMeta;

    private int episodeId;

    private EpisodeDownloadBean episode;

    private String from;

    /**
     * Filled by the download listeners and never cleared here, so a failed key keeps returning
     * "overlap".
     */
    private ArrayList<String> errorKeys = new ArrayList<String>();

    public StorageCallback(int episodeId, EpisodeMeta episodeMeta, String from) {
        this.episodeId = episodeId;
        this.episodeMeta = episodeMeta;
        this.from = from;
    }

    // prefix_type:episodeId{:rtpId}
    public String get(String key) {
        String startMessage = "java get start " + key;
        AppInitializer.init();
        String val = "";
        // A null key yields the empty string.
        if (key == null) {
            return val;
        }
        // For example "x_rtp:12:3" splits into "x_rtp", "12" and "3".
        String[] keys = key.split(SPLIT_NUM_CHAR);
        int rtpId = 0;
        int episodeId = 0;
        switch (keys.length) {
            // Falls through into case 2 so that both ids are parsed. Integer.valueOf runs outside
            // the try, so a non-numeric id throws NumberFormatException to the caller.
            case 3: {
                rtpId = Integer.valueOf(keys[2]);
            }
            case 2: {
                episodeId = Integer.valueOf(keys[1]);
                break;
            }
            // Keys with one part or more than three parts are rejected with an empty result.
            default: {
                Logger.log(TAG, "Illegal key:" + key);
                return val;
            }
        }
        String type = RESOURCE_TYPE_UNKOWN;
        // The type is the second underscore part: "x_rtp" gives "rtp", and any further parts are
        // ignored.
        String[] typeSplit = keys[0].split(SPLIT_TYPE_CHAR);
        if (typeSplit.length >= 2) {
            type = typeSplit[1];
        }
        // Only cmd and rtp keys consult the failure list; media keys never return "overlap".
        if ((type.equals(RESOURCE_TYPE_CMD) || type.equals(RESOURCE_TYPE_RTP)) && errorKeys
                .contains(key)) {
            String badChunkMessage = "Bad chunk: " + key;
            AppInitializer.init();
            return OVERLAP_KEY;
        }
        try {
            if (type.equals(RESOURCE_TYPE_MEDIA)) {
                // Metadata is returned only when the key's episode id matches this episode;
                // otherwise the result stays empty.
                if (this.episodeId == episodeId) {
                    val = episodeMeta.getOriginalMeta();
                }
            } else if (type.equals(RESOURCE_TYPE_CMD)) {
                // Chunk paths use the constructor's episodeId, not the one parsed from the key.
                String cmdPath = EpisodePaths.getCmdPath(this.episodeId, rtpId);
                boolean exist = new File(cmdPath).exists();
                if (exist) {
                    val = cmdPath;
                } else {
                    // val stays empty for this call; once the file exists, a later get with the
                    // same key returns its path.
                    DownloadManager manager = DownloadManager.getInstance();
                    final String cmdKey = key;
                    DownloadManager.DownloadListener listener = new DownloadManager.DownloadListener() {

                        @Override
                        public void onHttpStatusError(int statusCode) {
                            Logger.log(TAG,
                                       String.format("Download %s chunk error.", cmdKey));
                            errorKeys.add(cmdKey);
                        }
                    };
                    manager
                            .downloadCmd(this.episodeId, rtpId, listener, from);
                }
            } else if (type.equals(RESOURCE_TYPE_RTP)) {
                String rtpType = RESOURCE_TYPE_RTP_NEW;
                // Data version 0 selects "rtp" chunk files, and every other version selects
                // "rtp_new". The key's type stays "rtp" either way.
                if (episodeMeta.getDataVersion() == 0) {
                    rtpType = RESOURCE_TYPE_RTP;
                }

                String rtpPath = EpisodePaths.getRtpPath(this.episodeId, rtpId, rtpType);
                boolean exist = new File(rtpPath).exists();
                if (exist) {
                    val = rtpPath;
                } else {
                    DownloadManager manager = DownloadManager.getInstance();
                    final String rtpKey = key;
                    DownloadManager.DownloadListener listener = new DownloadManager.DownloadListener() {

                        @Override
                        public void onHttpStatusError(int statusCode) {
                            Logger.log(TAG,
                                       String.format("Download %s chunk error.", rtpKey));
                            errorKeys.add(rtpKey);
                        }
                    };
                    manager
                            .downloadRtp(this.episodeId, rtpId, rtpType, listener, from);
                }
            }
        } catch (Exception e) {
            // Any exception is swallowed, and whatever val held at that point is returned.
            e.printStackTrace();
        }
        String returnMessage = "java get return " + val;
        AppInitializer.init();
        return val;
    }
}
