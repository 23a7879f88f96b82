/*
 * Handles the reply to an episode request, which the home fragment sends when a column with a
 * playable status is tapped. The returned episode info goes to ZJVideoUtil.openEpisode, together
 * with the tapped column, the fragment's context and the current exam direction's name. The
 * progress dialog shown on subscribe is dismissed in the after-result hook.
 */
package com.vallenix.android.module.home.kj.kjhome;

import com.vallenix.android.module.zhaojiao.video.ZJVideoUtil;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.module.zhaojiao.video.data.EpisodeInfo;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import androidx.lifecycle.LifecycleOwner;

public class EpisodeObserver extends ApiObserverCommon<BaseRsp<EpisodeInfo>> {

    private final KJHomeFragment fragment;
    private final ColumnItemBean bean;

    public EpisodeObserver(KJHomeFragment fragment, LifecycleOwner lifecycleOwner,
                           ColumnItemBean bean) {
        super(lifecycleOwner);
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onAfterResult() {
        super.onAfterResult();
        fragment.getDialogManager().dismissProgress();
    }

    @Override
    public void handleData(BaseRsp<EpisodeInfo> rsp) {
        ZJVideoUtil.openEpisode(
                fragment.getContext(),
                rsp.getData(),
                bean,
                fragment.examDirect.name);
    }
}
