package unnamed;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

/**
 * The app's one player of card audio: plays one address at a time from a given position, at the
 * chosen speed, and tells whether it is playing, where it is and whether the audio has ended.
 */
public final class AudioPlayerManager {

    /** The duration while none is known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private static AudioPlayerManager instance;

    private MediaPlayer player;
    private String currentItem;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean completed;
    private long startPosition;
    private float speed = 1.0f;

    public static synchronized AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    /** The address being played, or null when nothing is loaded (or it failed to load). */
    public String getCurrentItem() {
        return currentItem;
    }

    /** Loads the address and plays it from positionMs on, once it is ready. */
    public void play(String path, long positionMs) {
        release();
        currentItem = path;
        startPosition = Math.max(positionMs, 0);
        playWhenReady = true;
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (startPosition > 0) {
                mp.seekTo((int) startPosition);
            }
            if (playWhenReady) {
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> completed = true);
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(long positionMs) {
        completed = false;
        if (prepared) {
            player.seekTo((int) positionMs);
        } else {
            startPosition = positionMs;
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** Whether the loaded audio has played to its end. */
    public boolean isCompleted() {
        return completed;
    }

    /** The duration in ms, or {@link #TIME_UNSET} before the audio is ready. */
    public long getDuration() {
        if (!prepared || player.getDuration() < 0) {
            return TIME_UNSET;
        }
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : startPosition;
    }

    /** The playing speed; a paused player takes it when it starts again. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    /** Stops and frees the player; nothing is loaded afterwards. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentItem = null;
        prepared = false;
        completed = false;
    }

    private void start() {
        player.start();
        applySpeed();
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }
}
