package com.vallenix.truman.engine;

import android.os.SystemClock;

import com.google.gson.JsonParser;
import com.vallenix.truman.data.MediaInfo;
import com.vallenix.truman.data.RoomInfo;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the native replay engine behind {@code OfflinePlay}: a plain player with no media.
 * Opening media connects at once (onConnected), reports the room (onRoomInfo), as the live engine
 * does on entering one, and the media as long as its meta says (onMediaInfo), the meta that the
 * app's storage callback gives for the ticket's episode; the play position, in seconds as the app
 * reads it, runs with the clock while playing, at the set speed, and seek moves it; once the media
 * plays from a position (play, or seek while playing), it tells the app so (onSyncMedia), as the
 * engine does when its media is in step. It keeps the tickets of the media opened.
 */
@Implements(className = "com.vallenix.truman.engine.OfflinePlay", isInAndroidSdk = false)
public class ShadowOfflinePlay {

    /** The tickets of the media opened by every replay engine, in order. */
    public static final List<Object> openedTickets = new CopyOnWriteArrayList<>();

    private final Map<String, String> data = new HashMap<>();
    private Object callback;
    private Object storageCallback;
    private boolean open;
    private boolean playing;
    private float speed = 1f;
    private long position;
    private long playStartedAt;

    @Implementation
    protected static long create() {
        return EngineStandIn.newHandle();
    }

    @Implementation
    protected int init(@ClassName("com.vallenix.truman.engine.CoreDispatcher") Object dispatcher, boolean isH) {
        callback = EngineStandIn.callbackOf(dispatcher);
        return 0;
    }

    @Implementation
    protected void registerCallback(@ClassName("com.vallenix.truman.engine.Callback") Object callback) {
        this.callback = callback;
    }

    @Implementation
    protected void registerStorageCallback(
            @ClassName("com.vallenix.truman.engine.StorageCallback") Object storageCallback) {
        this.storageCallback = storageCallback;
    }

    @Implementation
    protected int openMedia(@ClassName("com.vallenix.truman.data.Ticket") Object ticket) {
        openedTickets.add(ticket);
        open = true;
        position = 0;
        EngineStandIn.tell(callback, "onConnected");
        EngineStandIn.tell(callback, "onRoomInfo", new RoomInfo());
        String meta = (String) EngineStandIn.tell(storageCallback, "get",
                "replay_media:" + JsonParser.parseString(ticket.toString()).getAsJsonObject().get("id"));
        if (meta != null && !meta.isEmpty()) {
            long duration = JsonParser.parseString(meta).getAsJsonObject().get("durationMs").getAsLong();
            EngineStandIn.tell(callback, "onMediaInfo", new MediaInfo(duration));
        }
        return 0;
    }

    @Implementation
    protected int closeMedia() {
        pause();
        open = false;
        return 0;
    }

    @Implementation
    protected int getPlayProgress() {
        long now = playing ? (long) ((SystemClock.uptimeMillis() - playStartedAt) * speed / 1000) : 0;
        return (int) (position + now);
    }

    @Implementation
    protected int play() {
        if (!open) {
            return -1;
        }
        if (!playing) {
            playing = true;
            playStartedAt = SystemClock.uptimeMillis();
            EngineStandIn.tell(callback, "onSyncMedia");
        }
        return 0;
    }

    @Implementation
    protected int pause() {
        if (playing) {
            position = getPlayProgress();
            playing = false;
        }
        return 0;
    }

    @Implementation
    protected int setSpeed(float speed) {
        boolean wasPlaying = playing;
        pause();
        this.speed = speed;
        if (wasPlaying) {
            play();
        }
        return 0;
    }

    @Implementation
    protected int seek(int seconds) {
        position = seconds;
        if (playing) {
            playStartedAt = SystemClock.uptimeMillis();
            EngineStandIn.tell(callback, "onSyncMedia");
        }
        return 0;
    }

    @Implementation
    protected void invokeAsync(long func) {
        // The plain engine posts no work of its own, so there is none to run.
    }

    @Implementation
    protected void setData(String key, String value) {
        data.put(key, value);
    }

    @Implementation
    protected void dispose() {
        closeMedia();
        callback = null;
        storageCallback = null;
    }
}
