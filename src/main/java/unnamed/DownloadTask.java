/*
 * Downloads one episode on a pool thread. It loads the meta, then walks the cmd and rtp chunks as
 * one index range and skips any chunk file already on disk. After each fetched chunk it reports
 * the episode's stored progress and the average speed of this run. At the end it marks the
 * episode's row as ended, drops the task from manager.tasks and broadcasts the outcome; a
 * cancelled task stays quiet after it has started.
 */
package unnamed;

import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.EpisodeMeta;
import com.vallenix.truman.table.EpisodeDownloadBean;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The download of one episode: its meta, then all of its cmd and rtp chunks into the episode's
 * folder, broadcasting start, progress and success or error. A cancelled task stops between
 * chunks; the chunks on disk stay, so a resumed download goes on from there.
 */
public class DownloadTask implements Runnable {

    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_DONE = 3;

    /** {@link #STATE_WAITING} while queued, {@link #STATE_RUNNING}, then {@link #STATE_DONE}. */
    public volatile int state = STATE_WAITING;

    private final DownloadManager manager;
    private final int episodeId;
    private final String from;
    private volatile boolean cancelled;

    DownloadTask(DownloadManager manager, int episodeId, String from) {
        this.manager = manager;
        this.episodeId = episodeId;
        this.from = from;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        // A task cancelled while still queued returns here before the try, so it sends nothing and
        // its state is not changed.
        if (cancelled) {
            return;
        }
        state = STATE_RUNNING;
        manager.sendBroadcast("action.download.start", episodeId);
        try {
            EpisodeMeta meta = loadMeta();
            // A data version of 0 picks the "rtp" file type; any other value picks "rtp_new".
            String rtpType = meta.getDataVersion() == 0 ? "rtp" : "rtp_new";
            long started = System.currentTimeMillis();
            long fetched = 0;
            int chunks = meta.getCmdChunkCount() + meta.getRtpChunkCount();
            // Cancellation is checked only between chunks, so a fetch that has begun runs to its
            // end.
            for (int i = 0; i < chunks && !cancelled; i++) {
                boolean cmd = i < meta.getCmdChunkCount();
                // With 3 cmd and 2 rtp chunks, chunks is 5; i = 0..2 are cmd chunks 0..2, and i =
                // 3 and 4 become rtp chunks 0 and 1.
                int chunkId = cmd ? i : i - meta.getCmdChunkCount();
                File dest = new File(cmd ? EpisodePaths.getCmdPath(episodeId, chunkId)
                        : EpisodePaths.getRtpPath(episodeId, chunkId, rtpType));
                // Skipping existing files is what lets a later run resume. Skipped chunks add
                // nothing to fetched, so the speed counts only this run's work.
                if (dest.exists()) {
                    continue;
                }
                String url = cmd ? CourseUrl.episodeCmdUrl(episodeId, chunkId) : CourseUrl.episodeRtpUrl(episodeId, chunkId);
                fetched += DownloadManager.fetch(DownloadManager.withFrom(url, from), dest, null);
                // Progress is reloaded from storage, so downloadedBytes includes chunks from
                // earlier runs.
                EpisodeProgress progress = new EpisodeProgress(episodeId);
                progress.load();
                // The max keeps the divisor at least 1 in the first second. The integer division
                // truncates, so 2500 ms counts as 2 seconds.
                long seconds = Math.max(1, (System.currentTimeMillis() - started) / 1000);
                manager.sendProgress(episodeId, progress.downloadedBytes, (float) fetched / seconds);
            }
            // After a cancel the row's status, manager.tasks and the broadcasts are left alone;
            // the finally still sets STATE_DONE.
            if (cancelled) {
                return;
            }
            // With no row, the download still counts as a success.
            EpisodeDownloadBean bean = EpisodeDownloadDao.findByEpisodeId(manager.dao, episodeId);
            if (bean != null) {
                bean.setStatus(EpisodeDownloadBean.STATUS_END);
                manager.dao.update(bean);
            }
            manager.tasks.remove(episodeId);
            manager.sendBroadcast("action.download.success", episodeId);
        } catch (IOException | DownloadException | RuntimeException e) {
            Logger.log(this, e);
            manager.tasks.remove(episodeId);
            // A cancel that surfaces as an exception sends no error broadcast.
            if (!cancelled) {
                manager.sendBroadcast("action.download.error", episodeId);
            }
        } finally {
            // This runs on every path once the try is entered, including the early return after a
            // cancel.
            state = STATE_DONE;
        }
    }

    /** Fetches the episode's download meta and keeps it in the episode's row. */
    private EpisodeMeta loadMeta() throws IOException {
        Request request = new Request.Builder().url(CourseUrl.episodeMetaUrl(22, episodeId)).build();
        EpisodeMeta meta;
        try (Response response = DownloadManager.CLIENT.newCall(request).execute()) {
            // A failed status or missing body becomes an IOException carrying the code, which run
            // turns into an error broadcast.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("no meta for episode " + episodeId + ": " + response.code());
            }
            meta = JsonParser.fromJson(response.body().string(), EpisodeMeta.class);
        }
        // The meta is saved to the row before any chunk is fetched, so the row keeps it even if
        // the download later fails.
        EpisodeDownloadBean bean = EpisodeDownloadDao.findByEpisodeId(manager.dao, episodeId);
        if (bean != null) {
            bean.setMeta(meta);
            manager.dao.update(bean);
        }
        return meta;
    }
}
