package unnamed;

/**
 * The callbacks of a server call that may be refused as a conflict.
 */
public class ApiCall {

    /** A callback that is told separately when the server answers 409 (conflict). */
    public abstract static class Callback extends ApiRequest.SimpleCallback {

        @Override
        public boolean onError(ApiException error) {
            if (error.statusCode == 409) {
                onConflict();
                return true;
            }
            return super.onError(error);
        }

        protected void onConflict() {
        }
    }
}
