package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.Episode;

/**
 * The material (handout) of a ke episode: whether it is on the device, opening it, and queueing
 * its download with {@link MaterialDownloadManager}, which broadcasts when it is done.
 */
public final class EpisodeMaterial {

    /** The course set the episode belongs to; materials are kept per episode, whatever the set. */
    public final String kePrefix;
    private final int episodeId;
    private final String materialId;

    public EpisodeMaterial(String kePrefix, Episode episode) {
        this.kePrefix = kePrefix;
        this.episodeId = (int) episode.getId();
        this.materialId = String.valueOf(episode.getNoteMaterialId());
    }

    /** True when the material's file is on the device. */
    public boolean isAvailable() {
        try {
            return MaterialDownloadManager.isMaterialDownloaded(episodeId, materialId);
        } catch (NoSdcardException e) {
            return false;
        }
    }

    /** Opens the downloaded file with an app that views it. */
    public void open(Context context) {
        try {
            LectureRouter.openMaterial(context, MaterialDownloadManager.getMaterialPath(episodeId, materialId));
        } catch (NoSdcardException e) {
            ToastUtils.showShort(AppContext.get().getString(com.vallenix.android.kuaiji.R.string.no_sdcard));
        }
    }

    /** Queues the download, unless it is queued already or the file is there. */
    public void download() {
        MaterialDownloadManager manager = MaterialDownloadManager.getInstance();
        if (manager.tasks.contains(materialId) || isAvailable()) {
            return;
        }
        MaterialDownloadManager.notifyAction(materialId, "action.download.material.add");
        MaterialDownloadManager.DownloadTask task = manager.new DownloadTask(episodeId, materialId);
        manager.tasks.put(materialId, task);
        manager.executor.execute(task);
    }
}
