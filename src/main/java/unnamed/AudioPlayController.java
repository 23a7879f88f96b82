package unnamed;

import android.widget.MediaController;

/** Plays one remote audio source at a time, with the media controller's controls. */
public interface AudioPlayController extends MediaController.MediaPlayerControl {

    /** Whether this address is the source being played. */
    boolean hasSource(String url);

    /** Whether this address is the source and it is ready to play. */
    boolean isReady(String url);

    /** Starts loading the source at this address. */
    void prepare(String url);

    /** Who hears the player's state changes. */
    void setCallback(com.vallenix.android.uni.service.MediaPlayService.PlayerCallback callback);
}
