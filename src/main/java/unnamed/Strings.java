package unnamed;

import com.vallenix.truman.constant.TrumanUrl;

import java.util.List;

/**
 * String helpers under their grouped names: the checks of {@link unnamed.StringUtils}, phone
 * number formatting and the episode URLs.
 */
public final class Strings {

    /** For callers that reach the checks through an instance. */
    public static final StringUtils INSTANCE = new StringUtils();

    private Strings() {
    }

    /** The string checks. */
    public static class StringUtils extends unnamed.StringUtils {
        protected StringUtils() {
        }
    }

    /** The string checks. */
    public static class Text extends unnamed.StringUtils {
        protected Text() {
        }
    }

    /** The string checks. */
    public static class Checks extends unnamed.StringUtils {
        protected Checks() {
        }
    }

    /** The string checks. */
    public static class Utils extends unnamed.StringUtils {
        protected Utils() {
        }
    }

    /** Phone number display. */
    public static final class Phone {

        private Phone() {
        }

        /** Groups an 11-digit mobile number as "138 1234 5678"; other input comes back as it is. */
        public static String format(String phone) {
            if (phone == null || phone.length() != 11) {
                return phone;
            }
            return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
        }
    }

    /** Episode URLs of the course server. */
    public static final class urls {

        private urls() {
        }

        public static String getEpisodeUrl(int episodeId) {
            return TrumanUrl.getCoursePrefix() + "/episodes/" + episodeId;
        }

        /** The download URL of the given chunks of an episode. */
        public static String getChunkUrl(int episodeId, List<Integer> chunkIds, String metaVer, int scenario) {
            return getEpisodeUrl(episodeId) + "/downloads/chunks?chunkIds="
                    + unnamed.StringUtils.join(chunkIds, ',') + "&metaVer=" + metaVer + "&scenario=" + scenario;
        }
    }
}
