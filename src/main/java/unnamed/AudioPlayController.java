package unnamed;

import android.widget.MediaController;

/**
 * Plays one remote audio source at a time, with the media controller's controls. It is the
 * {@link MediaPlayControl} that the solution views drive.
 */
public interface AudioPlayController extends MediaController.MediaPlayerControl, MediaPlayControl {

    /** Whether this address is the source being played. */
    boolean hasSource(String url);

    /** Whether this address is the source and it is ready to play. */
    boolean isReady(String url);

    /** Starts loading the source at this address. */
    void prepare(String url);

    /** Who hears the player's state changes. */
    void setCallback(com.vallenix.android.uni.service.MediaPlayService.PlayerCallback callback);

    @Override
    default boolean isCurrentSource(String url) {
        return hasSource(url);
    }

    @Override
    default void setSource(String url) {
        prepare(url);
    }

    @Override
    default boolean isPrepared(String url) {
        return isReady(url);
    }
}
