package unnamed;

import android.Manifest;

import com.vallenix.android.uni.UniApplication;

/** Whether the app holds the permissions that its camera and album pages need. */
public final class PermissionChecker {

    private static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean hasCameraPermission() {
        return UniApplication.hasPermission(Manifest.permission.CAMERA);
    }

    /** Reading the pictures of the album. */
    public boolean hasAlbumPermission() {
        return UniApplication.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
