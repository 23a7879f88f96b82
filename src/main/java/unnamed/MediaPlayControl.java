package unnamed;

import com.vallenix.android.uni.service.MediaPlayService;

/** Controls the audio player shared by a page's solution views. Times are in milliseconds. */
public interface MediaPlayControl {

    /** Whether the player holds this source. */
    boolean isCurrentSource(String url);

    /** Loads the source, replacing the one held. */
    void setSource(String url);

    /** Whether the source is the one held and ready to play. */
    boolean isPrepared(String url);

    void setCallback(MediaPlayService.PlayerCallback callback);

    void start();

    void pause();

    void seekTo(int position);

    int getDuration();

    int getCurrentPosition();

    /** How much of the source has been buffered, 0 to 100. */
    int getBufferPercentage();
}
