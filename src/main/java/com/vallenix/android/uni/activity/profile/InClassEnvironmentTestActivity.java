/*
 * Shows two cells that open an audio test and a network test, and displays the last outcome of
 * each. A click routes to the test screen with a request code. onActivityResult turns the returned
 * result code into an outcome and redraws the matching cell. onResume reloads both outcomes from
 * preferences each time the page returns to the front. showResult maps an outcome value to one of
 * three labels and colours.
 */
package com.vallenix.android.uni.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.profile.ProfileItem;

import unnamed.Analytics;
import unnamed.LectureRouter;
import unnamed.SettingsStore;

public class InClassEnvironmentTestActivity extends BaseActivity {
    /**
     * Request codes given to the router and checked in onActivityResult. Any code other than the
     * network one is handled as the audio test.
     */
    public static int audioTestRequestCode = 1;
    public static int networkTestRequestCode = 2;

    /**
     * Outcome values kept in preferences. resultNone is the default when nothing is stored yet, so
     * an untested cell shows the third, neutral label.
     */
    private static int resultNone = -1;
    public static int resultAbnormal = 0;
    public static int resultNormal = 1;

    @ViewId(R.id.cell_in_class_audio_test)
    private ProfileItem audioTestCell;
    @ViewId(R.id.cell_in_class_network_test)
    private ProfileItem networkTestCell;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_in_class_environment_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.getInstance().logEvent(this, "fb_my_lecture_test_pageshow");

        audioTestCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LectureRouter.toAudioTest(InClassEnvironmentTestActivity.this, audioTestRequestCode);
                Analytics.getInstance().logEvent(InClassEnvironmentTestActivity.this, "fb_my_lecture_voice_test");
            }
        });
        networkTestCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LectureRouter.toNetworkTest(InClassEnvironmentTestActivity.this, networkTestRequestCode);
                Analytics.getInstance().logEvent(InClassEnvironmentTestActivity.this, "fb_my_lecture_network_test");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        getApp();
        // Read again on every resume, so a result saved while this page was hidden is shown
        // without recreating it.
        showResult(audioTestCell, SettingsStore.getInstance().getPreferences().getInt("audioTest.latest.result", resultNone));
        getApp();
        showResult(networkTestCell, SettingsStore.getInstance().getPreferences().getInt("setting.networkTest", resultNone));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == networkTestRequestCode) {
            // Only codes 2 and 1 are recorded. Any other code leaves the stored network outcome
            // and the cell as they were. Example: code 2 stores resultNormal (1).
            if (resultCode == 2 || resultCode == 1) {
                int networkResult = resultCode == 2 ? resultNormal : resultAbnormal;
                getApp();
                SettingsStore.getInstance().getPreferences().edit().putInt("setting.networkTest", networkResult).apply();
                showResult(networkTestCell, networkResult);
            }
            return;
        }
        // In the audio branch, a code that is neither 2 nor 1 leaves result at resultNone. The
        // cell then shows the neutral label and nothing is saved.
        int result = resultNone;
        // result code 2: test passed, 1: test failed
        if (resultCode == 2) {
            result = resultNormal;
            getApp();
            SettingsStore.getInstance().saveAudioTestResult(resultNormal);
        } else if (resultCode == 1) {
            result = 0;
            getApp();
            SettingsStore.getInstance().saveAudioTestResult(0);
        }
        showResult(audioTestCell, result);
    }

    private void showResult(ProfileItem item, int result) {
        // 1 gives the first label in the main colour, and 0 the second label in red. Any other
        // value, -1 included, gives the third label in light gray.
        item.setDesc(resultNormal == result ? "正常" : result == 0 ? "异常" : "未检测");
        if (resultNormal == result) {
            item.setDescColor(com.easemob.helpdeskdemo.R.color.main_color);
        } else if (result == 0) {
            item.setDescColor(R.color.profile_desc_red);
        } else {
            item.setDescColor(R.color.text_gray_light);
        }
    }
}
