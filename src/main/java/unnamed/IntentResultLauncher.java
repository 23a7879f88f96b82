/*
 * Launches activities for a result through one launcher registered at construction and hands each
 * result to the single callback stored for the latest launch. The contract passes the intent
 * through unchanged and wraps the result code and data. Routed launches go through the navigator,
 * which calls back into the launcher. The callback is kept only when navigation reports success.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IntentResultLauncher {
    public final Router navigator;
    public final ActivityResultLauncher<Intent> launcher;
    /**
     * Holds one callback at a time, so a second launch before the first result replaces the first
     * callback.
     */
    public ActivityResultCallback<ActivityResult> pendingCallback;

    public IntentResultLauncher(ActivityResultHost host) {
        this(Router.getInstance(), host);
    }

    public IntentResultLauncher(Router navigator, ActivityResultHost host) {
        this.navigator = navigator;
        launcher = host.registerForActivityResult(new ActivityResultContract<Intent, ActivityResult>() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Intent intent) {
                intent = prepareIntent(context, intent);
                return intent;
            }

            @Override
            public ActivityResult parseResult(int resultCode, @Nullable Intent data) {
                return new ActivityResult(resultCode, data);
            }

            @NonNull
            public Intent prepareIntent(@NonNull Context context, Intent intent) {
                return intent;
            }
        }, result -> {
            // When no callback is stored, the result is dropped.
            ActivityResultCallback<ActivityResult> callback = pendingCallback;
            if (callback == null) {
                return;
            }

            callback.onActivityResult(result);
            // The callback may have registered a new one while handling the result.
            if (pendingCallback == callback) {
                pendingCallback = null;
            }
        });
    }

    public void launchWithCallback(Context context, final RouteRequest routeRequest, final ActivityResultCallback<ActivityResult> callback) {
        if (navigator.navigate(context, new NavigationCallback() {
            @Override
            public void startActivity(Intent intent, @Nullable Bundle bundle) {
                startActivityForResult(intent, 0, bundle);
            }

            @Override
            public void startActivityForResult(Intent intent, int flags, @Nullable Bundle bundle) {
                // Both start paths ignore their flags and bundle and use the route request's
                // options instead.
                launcher.launch(intent, routeRequest.getOptions());
            }
        }, routeRequest)) {
            this.pendingCallback = callback;
        }
    }

    public void launch(Intent intent, ActivityResultCallback<ActivityResult> callback) {
        launcher.launch(intent);
        // The callback is stored right after launching and is read when the result is delivered.
        this.pendingCallback = callback;
    }
}
