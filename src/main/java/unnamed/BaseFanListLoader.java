package unnamed;

import androidx.lifecycle.ViewModel;

/** Loads a list of users from the path a subclass gives, starting after startId. */
public abstract class BaseFanListLoader extends ViewModel {

    public final long startId;

    public BaseFanListLoader(long startId) {
        this.startId = startId;
    }

    /** The API path of the list. */
    public abstract String getPath();
}
