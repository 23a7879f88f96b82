package unnamed;

import androidx.lifecycle.ViewModel;

/** The questions of one user, listed from the API path a subclass gives. */
public abstract class BaseQuestionListViewModel extends ViewModel {

    public final long uid;

    public BaseQuestionListViewModel(long uid) {
        this.uid = uid;
    }

    /** The API path that lists the user's questions. */
    public abstract String getApiPath();
}
