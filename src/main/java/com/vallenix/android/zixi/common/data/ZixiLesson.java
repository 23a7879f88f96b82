package com.vallenix.android.zixi.common.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A lesson of a self-study course: its title, the text it studies, its stage and its study room.
 */
public class ZixiLesson extends BaseData {

    /** The lesson is under way: the students study. */
    public static final int STATUS_STUDY = 1;
    /** The teacher has set the recitation. */
    public static final int STATUS_RECITE = 2;
    /** The lesson is over. */
    public static final int STATUS_FINISHED = 3;

    private long id;
    private String title;
    private String content;
    private int status;
    private ZixiStudyRoom studyRoom;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The text the lesson studies and recites. */
    public String getContent() {
        return content;
    }

    /** One of {@link #STATUS_STUDY}, {@link #STATUS_RECITE} and {@link #STATUS_FINISHED}. */
    public int getStatus() {
        return status;
    }

    public ZixiStudyRoom getStudyRoom() {
        return studyRoom;
    }
}
