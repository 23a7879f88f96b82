package unnamed;

import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.config.TipConfig;

/**
 * The server's settings for the uni screens, as the config loader last fetched them: which tips
 * show, whether mock exams (mkds) are on, the mkds enrol reminders and whether every paper is
 * listed. Null until loaded; the callers fall back to their defaults.
 */
public final class ConfigManager {

    /** The server's settings. */
    public static class Config extends BaseData {
        private TipConfig tipConfig;
        private Params params;
        private boolean showAllPaper;
        private boolean mkdsEnabled;

        public TipConfig getTipConfig() {
            return tipConfig != null ? tipConfig : new TipConfig();
        }

        public Params getParams() {
            return params != null ? params : new Params();
        }

        public boolean showAllPaper() {
            return showAllPaper;
        }
    }

    /** The submit counts after which the mkds enrol reminder shows the first and second time. */
    public static class Params extends BaseData {
        private int mkdsEnrollRemindFirst = 1;
        private int mkdsEnrollRemindSecond = 100;

        public int getMkdsEnrollRemindFirst() {
            return mkdsEnrollRemindFirst;
        }

        public int getMkdsEnrollRemindSecond() {
            return mkdsEnrollRemindSecond;
        }
    }

    private static final ConfigManager INSTANCE = new ConfigManager();

    /** The loaded settings, or null until loaded. */
    public Config config;
    /** The settings in force: the loaded ones, or empty ones (every tip off) until loaded. */
    public Config serverConfig = new Config();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config != null ? config : new Config();
    }

    /** Keeps the settings the loader fetched. */
    public void setConfig(Config config) {
        this.config = config;
        this.serverConfig = config;
    }

    /** The quiz the user studies for, or null. */
    public Quiz getQuiz() {
        return QuizCache.getInstance().getQuiz();
    }

    public boolean isMkdsEnabled() {
        return config != null && config.mkdsEnabled;
    }
}
