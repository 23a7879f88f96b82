package com.vallenix.android.module.zixi.home;

import com.vallenix.android.module.zixi.R;
import com.vallenix.android.module.zixi.ZixiPageActivity;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

/**
 * Home of the study room of a course: opened by course (a path segment or the tiCourse parameter) or by a room id. The pay and sale screens come back here after a purchase.
 */
@Route({"/studyroom/home", "/{tiCourse}/studyroom/home", "/studyroom/detail/{roomId}"})
public class ZixiHomeActivity extends ZixiPageActivity {

    @RequestParam
    public String tiCourse;
    @RequestParam
    public long roomId;

    @Override
    protected int getTitleRes() {
        return R.string.zixi_home_title;
    }
}
