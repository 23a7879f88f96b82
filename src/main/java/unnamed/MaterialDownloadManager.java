package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.truman.constant.TrumanUrl;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloads of the episodes' materials (handouts), into {@link MaterialStore}'s folders, one
 * task per material id at a time. Each material's add, success and failure is broadcast locally
 * with its id under "material_id".
 */
public final class MaterialDownloadManager {

    /** The pending tasks by material id; {@link #contains} asks about a material id. */
    public static final class TaskMap extends ConcurrentHashMap<String, DownloadTask> {
        @Override
        public boolean contains(Object materialId) {
            return containsKey(materialId);
        }
    }

    private static final MaterialDownloadManager INSTANCE = new MaterialDownloadManager();

    public final TaskMap tasks = new TaskMap();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    private MaterialDownloadManager() {
    }

    public static MaterialDownloadManager getInstance() {
        return INSTANCE;
    }

    private static File materialFile(int episodeId, String materialId) throws NoSdcardException {
        File root = MaterialStore.getInstance().getRoot();
        if (root == null) {
            throw new NoSdcardException();
        }
        return new File(new File(root, String.valueOf(episodeId)), materialId);
    }

    /** Where the episode's material lies once downloaded. */
    public static String getMaterialPath(int episodeId, String materialId) throws NoSdcardException {
        return materialFile(episodeId, materialId).getPath();
    }

    public static boolean isMaterialDownloaded(int episodeId, String materialId) throws NoSdcardException {
        return materialFile(episodeId, materialId).isFile();
    }

    public static void notifyAction(String materialId, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("material_id", materialId);
        LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(intent);
    }

    /** Downloads one episode's material, then drops itself from the pending tasks. */
    public final class DownloadTask implements Runnable {

        private final int episodeId;
        private final String materialId;

        public DownloadTask(int episodeId, String materialId) {
            this.episodeId = episodeId;
            this.materialId = materialId;
        }

        @Override
        public void run() {
            try {
                DownloadManager.fetch(TrumanUrl.materialUrl(materialId), materialFile(episodeId, materialId), null);
                tasks.remove(materialId);
                notifyAction(materialId, "action.download.material.succ");
            } catch (IOException | NoSdcardException e) {
                Logger.log(this, e);
                tasks.remove(materialId);
                notifyAction(materialId, "action.download.material.fail");
            }
        }
    }
}
