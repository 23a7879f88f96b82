package unnamed;

import android.app.Dialog;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;

/**
 * The dialogs of a home page: its dialog manager, which also holds the course-set chooser while
 * it shows.
 */
public class HomeDialogs extends DialogManager {

    /** The course-set chooser; dismissed once a course set is picked. */
    public Dialog courseSet;

    public HomeDialogs(FbActivity activity) {
        super(activity);
    }
}
