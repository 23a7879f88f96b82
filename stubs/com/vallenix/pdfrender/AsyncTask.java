package com.vallenix.pdfrender;

/**
 * Stand-in for the pdfrender library's AsyncTask (its copy for old Android versions): Android's own.
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
