/*
 * Observer for a subject-choice request made from a SubjectChooseDialog. onAfterResult hides the
 * root of the popup binding's nested dialog view. onSuccess sends the same
 * "boardcast_kjsubject_choose" local broadcast as SubjectChooseActivity$1 and then dismisses the
 * dialog. It keeps the dialog and its binding so that both callbacks can reach them.
 */
package com.vallenix.android.kjhome;

import android.content.Intent;
import android.view.View;

import com.vallenix.android.kjaccount.subject.bean.ConfigBean;
import com.vallenix.android.kjhome.databinding.KjhomePopSubjectChooseBinding;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import unnamed.AppRuntime2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.RequestTag;
import unnamed.SubjectChooseDialog;

public class KJHomeUtil$1$1 extends ApiObserverCommon<BaseRsp<ConfigBean>> {
    public final SubjectChooseDialog dialog;
    public final KjhomePopSubjectChooseBinding  binding;

    public KJHomeUtil$1$1(SubjectChooseDialog dialog, RequestTag requestTag, KjhomePopSubjectChooseBinding  binding) {
        super(requestTag);
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onAfterResult() {
        super.onAfterResult();
        // GONE, rather than INVISIBLE, also removes the nested view from layout.
        binding.dialog.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(BaseRsp<ConfigBean> result) {
        LocalBroadcastManager.getInstance(AppRuntime2.getInstance().getApplication())
                .sendBroadcast(new Intent("boardcast_kjsubject_choose"));
        // The dialog is dismissed only on success; in other cases it stays open.
        dialog.dismiss();
    }
}
