package com.vallenix.pdfrender;

/**
 * Stand-in for the pdfrender library's AsyncTask (its copy for old Android versions): runs on
 * Android's own {@link android.os.AsyncTask}, whose execute is final, so it is held, not extended.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    private final android.os.AsyncTask<Params, Progress, Result> task =
            new android.os.AsyncTask<Params, Progress, Result>() {
                @Override
                protected Result doInBackground(Params[] params) {
                    return AsyncTask.this.doInBackground(params);
                }

                @Override
                protected void onPostExecute(Result result) {
                    AsyncTask.this.onPostExecute(result);
                }
            };

    protected abstract Result doInBackground(Params[] params);

    /** On the main thread with the background result, unless cancelled. */
    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        task.execute(params);
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }
}
