package com.vallenix.android.abtest.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The A/B test strategies the user is in, by test name.
 */
public class StrategyConfig {

    public Map<String, Strategy> strategies = new HashMap<>();

    /** The user's strategy of that test, or null when the user is in none. */
    public Strategy getStrategy(String name) {
        return strategies == null ? null : strategies.get(name);
    }

    /**
     * One test's strategy: its variant (e.g. "A" or "B") and the data that goes with it, as JSON.
     */
    public static class Strategy {
        public String subType;
        public String externalData;
    }
}
