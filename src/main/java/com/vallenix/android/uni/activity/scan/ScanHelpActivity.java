/*
 * Shows scan help and, only when opened with the from extra set to from_home, a button that opens
 * the capture screen for the current course and then finishes this screen so it is not left on the
 * back stack.
 */
package com.vallenix.android.uni.activity.scan;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;

import unnamed.LectureRouter;

public class ScanHelpActivity extends BaseCourseActivity {
    @Override
    protected final int getLayoutId() {
        return R.layout.activity_scan_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String from = getIntent().getStringExtra("from");

        View btnScanHelp = findViewById(R.id.btn_scan_help);
        // equals is called on the constant, so a missing from extra just hides the button instead
        // of throwing.
        if ("from_home".equals(from)) {
            final ScanHelpActivity activity = this;
            findViewById(R.id.btn_scan_help).setOnClickListener(
                    new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            LectureRouter.toCapture(activity, activity.getCourseId(), true);
                            activity.finish();
                        }
                    });
            btnScanHelp.setVisibility(View.VISIBLE);
        } else {
            btnScanHelp.setVisibility(View.GONE);
        }
    }
}
