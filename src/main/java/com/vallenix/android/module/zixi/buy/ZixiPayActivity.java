/*
 * Study-room payment screen for /studyroom/pay that reuses the sale-center checkout and changes
 * what happens after payment. createPayHandler wraps a custom callback in a PayPresenter. On
 * success, the callback opens the study-room home for the same course with
 * FLAG_ACTIVITY_CLEAR_TOP, sets RESULT_OK and finishes. On both success and failure it logs an
 * event tagged with the source parameter.
 */
package com.vallenix.android.module.zixi.buy;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.vallenix.android.module.pay.huabei.SaleCenterPayActivity;
import com.vallenix.android.module.pay.huabei.pay.PayPresenter;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import unnamed.EventLogger;
import unnamed.RouteRequest;
import unnamed.Router;

@Route("/studyroom/pay")
public class ZixiPayActivity extends SaleCenterPayActivity {

    /**
     * Course prefix that is passed on to the study-room home after a successful payment.
     */
    @RequestParam
    public String tiCourse;

    @RequestParam
    public String source;

    @Override
    public SaleCenterPayActivity.PayHandler createPayHandler() {
        SaleCenterPayActivity.PayCallback callback = new SaleCenterPayActivity.PayCallback(this, null) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Router.getInstance().open(ZixiPayActivity.this, new RouteRequest.Builder()
                        .uri("/studyroom/home")
                        .param("tiCourse", tiCourse)
                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .build());
                ZixiPayActivity.this.setResult(RESULT_OK);
                ZixiPayActivity.this.finish();
                // String.valueOf turns a null source into the text "null", so the event is still
                // logged when the route gave no source.
                EventLogger.logEventWithId(10060009, "source", String.valueOf(source));
            }

            @Override
            public void onFailed() {
                super.onFailed();
                EventLogger.logEventWithId(10060008, "source", String.valueOf(source));
            }
        };
        PayPresenter presenter = new PayPresenter(this, callback);
        return new SaleCenterPayActivity.PayHandler(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks portrait on every SDK level except API 26 (Android O); on that level the requested
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public String getPageName() {
        return "zixi.pay";
    }
}
