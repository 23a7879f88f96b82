package unnamed;

import android.text.TextUtils;

/**
 * The address of a user's avatar: an avatar given as a full address is kept, one given as an
 * image id is fetched from the app's server.
 */
public final class AvatarUrlHelper {

    private AvatarUrlHelper() {
    }

    public static String toUrl(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return "";
        }
        if (avatar.startsWith("http://") || avatar.startsWith("https://")) {
            return avatar;
        }
        return Environment.getBaseUrl() + "/avatar/" + avatar;
    }

    /** Same as {@link #toUrl}. */
    public static String buildUrl(String avatar) {
        return toUrl(avatar);
    }
}
