/*
 * Stores the episode's assistant id list on the activity, where EngineCallbackHandler copies it
 * into each room update, then posts message 34 from onFinish so the activity's handler calls
 * initEngine.
 */
package com.vallenix.truman.activity.base;

import java.util.List;

import unnamed.AssistantListApi;

final class AssistantListLoadTask extends AssistantListApi
{
    private VideoActivity activity;

    AssistantListLoadTask(VideoActivity activity, int episodeId)
    {
        super(episodeId);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object obj)
    {
        List<Integer> assistantList = (List<Integer>) obj;
        super.onSuccess(assistantList);
        activity.assistantList = assistantList;
    }

    @Override
    protected final void onFinish()
    {
        super.onFinish();
        activity.uiHandler.sendEmptyMessage(34);
    }
}
