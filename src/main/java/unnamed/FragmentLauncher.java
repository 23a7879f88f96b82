package unnamed;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** What can show a dialog fragment of a page: the page's helper or its delegate. */
public interface FragmentLauncher {

    /** Shows the dialog of that class with those arguments; the dialog, or null when none shows. */
    <T extends DialogFragment> T show(Class<T> dialogClass, Bundle args);
}
