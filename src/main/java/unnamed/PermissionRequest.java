package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.permission.PermissionState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A runtime permission: {@link #of} describes one (its name and why the app needs it), and
 * {@link #with} asks the system for some from a page. Granted permissions are not asked again;
 * the others are asked through a small fragment added to the page that receives the answer.
 */
public class PermissionRequest {

    private static final String FRAGMENT_TAG = "unnamed.PermissionRequest";

    /** The permission, such as {@code Manifest.permission.CAMERA}. */
    public final String permission;

    /** Its name as shown to the user. */
    public final String title;

    /** Why the app needs it. */
    public final String description;

    private final FragmentActivity activity;

    private final FragmentManager fragmentManager;

    private final List<String> permissions = new ArrayList<>();

    private PermissionRequest(String permission, String title, String description,
            FragmentActivity activity, FragmentManager fragmentManager) {
        this.permission = permission;
        this.title = title;
        this.description = description;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /** Describes a permission for the user. */
    public static PermissionRequest of(String permission, String title, String description) {
        return new PermissionRequest(permission, title, description, null, null);
    }

    /** A request from the activity. */
    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(null, null, null, activity, activity.getSupportFragmentManager());
    }

    /** A request from the fragment. */
    public static PermissionRequest with(Fragment fragment) {
        return new PermissionRequest(null, null, null, fragment.requireActivity(), fragment.getChildFragmentManager());
    }

    /** Adds the permissions to ask for. */
    public PermissionRequest permissions(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    /** Asks for the permissions; the listener hears the states and then the result. */
    public void request(PermissionListener listener) {
        List<PermissionRequest> requests = new ArrayList<>();
        Map<String, PermissionState> states = new LinkedHashMap<>();
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            requests.add(of(name, null, null));
            if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                states.put(name, PermissionState.GRANTED);
            } else {
                states.put(name, PermissionState.DENIED);
                missing.add(name);
            }
        }
        if (listener.onPermissionsChecked(requests, states)) {
            return;
        }
        if (missing.isEmpty()) {
            listener.onPermissionResult(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /** Receives whether every requested permission was granted. */
    public interface ResultCallback {
        void onResult(boolean granted);
    }

    /** Asks for the permissions; the callback hears whether all were granted. */
    public void start(ResultCallback callback) {
        request(new PermissionListener() {
            @Override
            public void onPermissionResult(boolean granted) {
                callback.onResult(granted);
            }
        });
    }

    /** Asks the system once and removes itself when the answer has come. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5a1;

        String[] permissions;

        PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated after the process died: the listener is gone, so nothing is asked.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) {
                listener.onPermissionResult(granted);
            }
        }
    }
}
