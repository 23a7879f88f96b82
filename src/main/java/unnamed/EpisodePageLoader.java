package unnamed;

/**
 * A page of episodes whose outcome reaches the loader's own hooks (onSuccess with the episodes,
 * onFailed, then onFinish), unless it was cancelled; a caller that sets another callback hears it
 * there instead.
 */
public abstract class EpisodePageLoader extends EpisodeListApi {

    private volatile boolean cancelled;

    protected EpisodePageLoader(String url) {
        super(url);
        callback = new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object episodes) {
                if (!cancelled) {
                    EpisodePageLoader.this.onSuccess(episodes);
                }
            }

            @Override
            public void onFailed(ApiError error) {
                if (!cancelled) {
                    EpisodePageLoader.this.onFailed(error);
                }
            }

            @Override
            public void onFinish() {
                if (!cancelled) {
                    EpisodePageLoader.this.onFinish();
                }
            }
        };
    }

    /** The outcome of the request is no longer told. */
    public void cancel() {
        cancelled = true;
    }

    /** The page's episodes (a List of Episode). */
    protected void onSuccess(Object episodes) {
    }

    protected void onFailed(ApiError error) {
    }

    protected void onFinish() {
    }
}
