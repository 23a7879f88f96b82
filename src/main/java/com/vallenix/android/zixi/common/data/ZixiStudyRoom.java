package com.vallenix.android.zixi.common.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The study room of a self-study lesson: its short title and the question sheet of its
 * recitation, if it has one.
 */
public class ZixiStudyRoom extends BaseData {

    private String shortTitle;
    private RoomSheet studyRoomSheet;

    public String getShortTitle() {
        return shortTitle;
    }

    /** The recitation's question sheet, or null when the room has none. */
    public RoomSheet getStudyRoomSheet() {
        return studyRoomSheet;
    }

    /** The question sheet that the recitation is checked with. */
    public static class RoomSheet extends BaseData {

        private long tikuSheetId;

        public long getTikuSheetId() {
            return tikuSheetId;
        }
    }
}
