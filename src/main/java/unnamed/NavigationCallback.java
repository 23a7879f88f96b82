package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/** Starts the screen a route resolved to, in place of the router's own start. */
public interface NavigationCallback {

    void startActivity(Intent intent, @Nullable Bundle bundle);

    void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle bundle);
}
