package com.vallenix.android.ke.data;

import java.util.List;

/**
 * The navigation of a lecture course home: its top bars.
 */
public class CourseNav {
    private List<TopBar> topBars;

    public List<TopBar> getTopBars() {
        return topBars;
    }
}
