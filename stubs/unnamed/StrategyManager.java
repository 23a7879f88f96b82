package unnamed;

import com.vallenix.android.abtest.data.StrategyConfig;

/**
 * Stand-in for the A/B test service: the user takes part in no test, so every test keeps its
 * default behaviour.
 */
public final class StrategyManager {

    private static final StrategyManager INSTANCE = new StrategyManager();

    public static StrategyManager getInstance() {
        return INSTANCE;
    }

    /** The user's strategies: none. */
    public Observable<StrategyConfig> loadConfig() {
        return Observable.just(new StrategyConfig());
    }
}
