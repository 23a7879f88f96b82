/*
 * Handles the reply to a subject chosen in the home fragment's subject popup. On a successful
 * reply it sends the local broadcast that KJHomeFragment registered for in createPageConfig; the
 * fragment then clears its list and reloads the chosen direction. After sending, it closes the
 * popup. The loading overlay, which was made visible on subscribe, is hidden again in the
 * after-result hook.
 */
package com.vallenix.android.module.home.kj.kjhome;

import android.content.Intent;
import android.view.View;

import com.vallenix.android.kjaccount.subject.bean.ConfigBean;
import com.vallenix.android.kjhome.databinding.KjhomePopSubjectChooseBinding;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.AppRuntime2;
import unnamed.BaseDialog;
import androidx.lifecycle.LifecycleOwner;

public class SubjectSelectObserver extends ApiObserverCommon<BaseRsp<ConfigBean>> {

    private final BaseDialog dialog;
    private final KjhomePopSubjectChooseBinding binding;

    public SubjectSelectObserver(BaseDialog dialog, LifecycleOwner lifecycleOwner,
                                 KjhomePopSubjectChooseBinding binding) {
        super(lifecycleOwner);
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onAfterResult() {
        super.onAfterResult();
        binding.dialog.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void handleData(BaseRsp<ConfigBean> rsp) {
        LocalBroadcastManager.getInstance(AppRuntime2.getInstance().getContext())
                .sendBroadcast(new Intent("boardcast_kjsubject_choose"));
        dialog.dismiss();
    }
}
