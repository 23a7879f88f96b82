package unnamed;

import android.content.Context;

import com.vallenix.android.truman.engine.LiveEngine;
import com.vallenix.android.truman.engine.NativeLiveEngine;

/** Creates the room engines of the video pages. */
public class EngineFactory {

    private static final EngineFactory INSTANCE = new EngineFactory();

    public static EngineFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The engine of a live room, for this product and version, writing its log under logPath;
     * videoType 0 is a normal live class.
     */
    public LiveEngine createLiveEngine(Context context, String productId, String versionName, int videoType,
                                       String logPath) {
        return new NativeLiveEngine();
    }
}
