package unnamed;

/**
 * What the study room presenter shows: entering the room, and the room's failure and end.
 */
public interface RoomView {

    void renderEnterRoomLoading();

    void renderEnterRoomSucc();

    void renderEnterRoomFail(Throwable error);

    /** The server refused the room with this code. */
    void renderRoomFail(int code);

    /** The lesson is over. */
    void showFinishDialog();
}
