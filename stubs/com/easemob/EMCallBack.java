/*
 * Stand-in for the Easemob chat SDK 2.x (com.easemob): callback of an asynchronous SDK call.
 * The real SDK is not served by any Maven registry.
 */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
