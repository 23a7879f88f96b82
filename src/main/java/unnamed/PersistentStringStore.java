/*
 * Stores and reads string values encrypted with CipherHelper under a named PrefsStore. Both
 * methods hold the class lock, so a read never interleaves with a write made through this class.
 * Both also swallow every Throwable, in which case getString answers null and putString stores
 * nothing.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PersistentStringStore {

    public static String getString(Context context, String storeName, String name) {
        synchronized (PersistentStringStore.class) {
            // A null context, or a store or key name that StringUtils.isEmpty rejects, returns
            // null without touching storage.
            if (context == null || StringUtils.isEmpty(storeName) || StringUtils.isEmpty(name)) {
                return null;
            }
            try {
                String valueStr = PrefsStore.getString(context, storeName, name, "");
                // A missing entry yields the default passed above and is reported as null instead
                // of being decrypted.
                if (StringUtils.isEmpty(valueStr)) {
                    return null;
                }
                return CipherHelper.decrypt(CipherHelper.getKey(), valueStr);
            } catch (Throwable ignore) {
            }
            return null;
        }
    }

    public static void putString(Context context, String storeName, String name, String value) {
        synchronized (PersistentStringStore.class) {
            if (StringUtils.isEmpty(storeName) || StringUtils.isEmpty(name) || context == null) {
                return;
            }
            try {
                String strValue = CipherHelper.encrypt(CipherHelper.getKey(), value);
                Map<String, String> tmp = new HashMap<>();
                tmp.put(name, strValue);
                PrefsStore.putAll(context, storeName, tmp);
            } catch (Throwable ignore) {
            }
        }
    }
}
