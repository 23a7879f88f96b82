/*
 * Observer for the subject-choice request started in SubjectChooseActivity. onAfterResult
 * dismisses the activity's progress dialog, and onSuccess sends the local broadcast
 * "boardcast_kjsubject_choose" on the application context and then closes the activity.
 */
package com.vallenix.android.kjaccount.subject;

import android.content.Intent;

import com.vallenix.android.kjaccount.subject.bean.ConfigBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import unnamed.AppRuntime2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.RequestTag;

public class SubjectChooseActivity$1 extends ApiObserverCommon<BaseRsp<ConfigBean>> {
    public final SubjectChooseActivity activity;

    public SubjectChooseActivity$1(SubjectChooseActivity activity, RequestTag requestTag) {
        super(requestTag);
        this.activity = activity;
    }

    @Override
    public void onAfterResult() {
        super.onAfterResult();
        activity.getDialogManager().dismissProgress();
    }

    @Override
    public void onSuccess(BaseRsp<ConfigBean> result) {
        LocalBroadcastManager.getInstance(AppRuntime2.getInstance().getApplication())
                .sendBroadcast(new Intent("boardcast_kjsubject_choose"));
        // Finishing here, after the broadcast has been sent, is the activity's way out, because
        // its back key is blocked.
        activity.finish();
    }
}
