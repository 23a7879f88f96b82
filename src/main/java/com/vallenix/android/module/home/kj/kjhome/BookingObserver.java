/*
 * Handles the reply to a class-reminder request sent from the home fragment's booking callback.
 * When the reply's data reports success, it shows a confirmation toast and sets the booked
 * column's reminder status to 1 in the fragment's adapter. A reply that reports failure and any
 * thrown error both show the same retry toast. The progress dialog shown on subscribe is dismissed
 * in the after-result hook.
 */
package com.vallenix.android.module.home.kj.kjhome;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.module.zhaojiao.video.data.RemindBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import androidx.lifecycle.LifecycleOwner;

public class BookingObserver extends ApiObserverCommon<BaseRsp<RemindBean>> {

    private final KJHomeFragment fragment;
    private final ColumnItemBean bean;

    public BookingObserver(KJHomeFragment fragment, LifecycleOwner lifecycleOwner,
                           ColumnItemBean bean) {
        super(lifecycleOwner);
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void dispatchError(Throwable throwable) {
        super.dispatchError(throwable);
        throwable.printStackTrace();
        ToastUtils.showShort("系统走神儿啦，请再试一下吧～");
    }

    @Override
    public void onAfterResult() {
        super.onAfterResult();
        fragment.getDialogManager().dismissProgress();
    }

    @Override
    public void handleData(BaseRsp<RemindBean> rsp) {
        if (rsp.getData().success) {
            ToastUtils.showShort("预约成功! 上课前5分钟将以短信形式提醒您~");
            fragment.adapter.updateRemindStatus(bean.id, 1);
        } else {
            ToastUtils.showShort("系统走神儿啦，请再试一下吧～");
        }
    }
}
