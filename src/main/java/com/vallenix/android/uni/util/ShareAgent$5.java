/*
 * Background task behind ShareAgent.share: doInBackground runs the agent's loadShareInfo off the
 * main thread and returns the agent's cached shareInfo, which may be null, and onPostExecute
 * passes that value to onShareInfoReady on the main thread.
 */
package com.vallenix.android.uni.util;

import android.os.AsyncTask;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.uni.data.ShareInfo;

public final class ShareAgent$5 extends AsyncTask
{

    public ShareAgent$5(ShareAgent shareagent, FbActivity fbactivity)
    {
        super();
        agent = shareagent;
        activity = fbactivity;
    }

    protected final Object doInBackground(Object aobj[])
    {
        agent.loadShareInfo(activity);
        return agent.shareInfo;
    }

    protected final void onPostExecute(Object obj)
    {
        ShareInfo shareinfo = (ShareInfo)obj;
        agent.onShareInfoReady(shareinfo);
    }

    private ShareAgent agent;
    private FbActivity activity;
}
