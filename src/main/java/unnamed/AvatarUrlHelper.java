package unnamed;

import android.text.TextUtils;

/** The address of a teacher's avatar: a full URL as it is, an image name under the server's images. */
public final class AvatarUrlHelper {

    private AvatarUrlHelper() {
    }

    public static String toUrl(String avatar) {
        if (TextUtils.isEmpty(avatar) || avatar.startsWith("http://") || avatar.startsWith("https://")) {
            return avatar;
        }
        return Environment.getBaseUrl() + "/android/images/" + avatar;
    }
}
