package unnamed;

/**
 * A part of a player page that follows the page's state: the state of the lesson's overlays
 * (2 while a red packet or lottery covers the video) and the page's orientation, where it attaches
 * to the container of that orientation. Each does nothing unless the part overrides it.
 */
public interface RedPacketEventListener {

    default void onStateChanged(int state) {
    }

    /** Puts the part into the layout of this orientation. */
    default void attachToContainer(int orientation) {
    }

    /** The page turned: by default the part moves to the layout of the new orientation. */
    default void onOrientationChanged(int orientation) {
        attachToContainer(orientation);
    }
}
