package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated layout binding (androidx's ViewBinding): gives the root view of its layout. */
public interface ViewBinding2 {

    @NonNull
    View getRoot();
}
