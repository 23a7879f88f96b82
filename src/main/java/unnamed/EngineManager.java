package unnamed;

import android.content.Context;

import com.vallenix.android.truman.engine.ReplayEngine;
import com.vallenix.truman.engine.Registry;

/**
 * Makes the video pages' engines. Only one replay engine runs at a time: making a new one
 * releases the one before, and the page that asked is registered as the replay's host.
 */
public class EngineManager {

    private static final EngineManager INSTANCE = new EngineManager();

    private final Registry registry = new Registry();
    private ReplayEngine replayEngine;

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new replay engine for the episode. The app type and version and the video type are what
     * the native engine's own logs would name; the replay itself needs only the episode.
     */
    public synchronized ReplayEngine createReplayEngine(Context host, String appType, String appVersion,
                                                        int videoType, OfflineEpisodeMeta episodeMeta) {
        if (replayEngine != null) {
            replayEngine.dispose();
            registry.unRegisterOfflinePlay();
        }
        replayEngine = new ReplayEngine(episodeMeta);
        registry.registerOfflinePlay(host);
        return replayEngine;
    }
}
