package unnamed;

/** The questions of one user, listed from the API path a subclass gives. */
public abstract class BaseQuestionListViewModel extends kx {

    public final long uid;

    public BaseQuestionListViewModel(long uid) {
        this.uid = uid;
    }

    /** The API path that lists the user's questions. */
    public abstract String getApiPath();
}
