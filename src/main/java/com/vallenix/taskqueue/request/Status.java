package com.vallenix.taskqueue.request;

/**
 * Where a queued request (an episode's download) stands: not known to the queue, or done.
 */
public enum Status {
    UNKNOWN,
    COMPLETED
}
