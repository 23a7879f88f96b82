package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;

/**
 * Where the episodes' downloaded materials (handouts) lie on external storage: one folder per
 * episode, named by its id, holding the material file named by its material id.
 */
public final class MaterialStore {

    private static final MaterialStore INSTANCE = new MaterialStore();

    private MaterialStore() {
    }

    public static MaterialStore getInstance() {
        return INSTANCE;
    }

    /** The root of all materials; null without external storage. */
    File getRoot() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File root = AppContext.get().getExternalFilesDir(null);
        return root == null ? null : new File(root, "materials");
    }

    /** The folder of an episode's material. */
    public String getMaterialFolder(int episodeId) throws MaterialFileException {
        File root = getRoot();
        if (root == null) {
            throw new MaterialFileException();
        }
        return new File(root, String.valueOf(episodeId)).getPath();
    }

    /** The file of an episode's material; fails when it is not there. */
    public String getMaterialPath(int episodeId, String materialId) throws MaterialFileException {
        File file = new File(getMaterialFolder(episodeId), materialId);
        if (!file.isFile()) {
            throw new MaterialFileException();
        }
        return file.getPath();
    }

    /** The episodes whose material is downloaded, each with the size of its files (bytes). */
    public HashMap<Integer, Integer> getDownloadedMaterials() {
        HashMap<Integer, Integer> materials = new HashMap<>();
        File root = getRoot();
        File[] folders = root == null ? null : root.listFiles();
        if (folders == null) {
            return materials;
        }
        for (File folder : folders) {
            File[] files = folder.listFiles();
            if (files == null || files.length == 0) {
                continue;
            }
            try {
                int size = 0;
                for (File file : files) {
                    if (!file.getName().endsWith(".part")) {
                        size += (int) file.length();
                    }
                }
                materials.put(Integer.parseInt(folder.getName()), size);
            } catch (NumberFormatException e) {
                // not an episode's folder
            }
        }
        return materials;
    }
}
