/*
 * Drives a lecture SPU detail screen. Unless the base class has already finished the activity,
 * onCreate binds the title, brief, buy and back views, wires the buy and back clicks, and starts
 * loadDetail. loadDetail fetches the detail for kePrefix and lectureSPUId on an I/O thread, then
 * on the main thread fills the texts and enables buying. lecture stays null until a response
 * carrying data arrives.
 */
package com.vallenix.android.ke.detail;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.ke.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.LectureSPUApi;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;

/**
 * A lecture on sale (SPU) of a course: its title and brief from the server, and the buy button that
 * opens its pay page.
 */
public class LectureSPUDetailActivity extends BaseActivity {

    /**
     * Annotated as path variables. Both are read when the detail is requested and when the pay
     * route is built.
     */
    @PathVariable
    public String kePrefix;
    @PathVariable
    public long lectureSPUId;

    public Lecture lecture;
    public TextView titleView;
    public TextView briefView;
    public TextView buyView;

    @Override
    public int getLayoutId() {
        return R.layout.ke_lecture_spu_detail_activity;
    }

    @Override
    public boolean isLoginRequired() {
        // The page opens without requiring the user to be logged in.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may finish the activity. Returning here avoids binding views and starting
        // a request for a screen that is closing.
        if (isFinishing()) {
            return;
        }
        titleView = findViewById(R.id.lecture_spu_title);
        briefView = findViewById(R.id.lecture_spu_brief);
        buyView = findViewById(R.id.lecture_spu_buy);
        findViewById(R.id.lecture_spu_back).setOnClickListener(v -> onBackPressed());
        // Buying needs the detail: the button works once it has loaded.
        buyView.setEnabled(false);
        // Example: kePrefix "abc" and lectureSPUId 42 open "/abc/lecture/pay/42".
        buyView.setOnClickListener(v -> Router.getInstance().open(this,
                String.format("/%s/lecture/pay/%s", kePrefix, lectureSPUId)));
        loadDetail();
    }

    public final void loadDetail() {
        // subscribeOn moves the request to the io scheduler. observeOn delivers the result on the
        // main thread, which the view updates in handleData need.
        LectureSPUApi.getInstance().getDetail(kePrefix, lectureSPUId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<Lecture>>(this) {
                    @Override
                    public void handleData(BaseRsp<Lecture> rsp) {
                        lecture = rsp.getData();
                        // A response without data leaves the texts unchanged and buying disabled.
                        if (lecture != null) {
                            titleView.setText(lecture.getTitle());
                            briefView.setText(lecture.getBrief());
                            buyView.setEnabled(true);
                        }
                    }
                });
    }
}
