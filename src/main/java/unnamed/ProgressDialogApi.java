package unnamed;

/**
 * A uni request ({@link BaseStringApi}) whose page shows the request's progress dialog
 * ({@link #getProgressDialogClass()}) while it runs.
 */
public abstract class ProgressDialogApi<F, R> extends BaseStringApi<F, R> {

    public ProgressDialogApi(String url, F form) {
        super(url, form);
    }
}
