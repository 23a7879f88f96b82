/*
 * Routes the drill room list; tiCourse comes from a request parameter rather than a path segment,
 * and the shared layout shows under the room list title.
 */
package com.vallenix.android.module.zixi.roomlist;

import com.vallenix.android.module.zixi.R;
import com.vallenix.android.module.zixi.ZixiPageActivity;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

/**
 * The list of drill rooms of a course.
 */
@Route("/zixi/room/list")
public class DrillRoomListActivity extends ZixiPageActivity {

    @RequestParam
    public String tiCourse;

    @Override
    protected int getTitleRes() {
        return R.string.zixi_room_list_title;
    }
}
