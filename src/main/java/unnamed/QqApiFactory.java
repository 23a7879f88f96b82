package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.Tencent;

/**
 * The QQ open SDK's {@link Tencent} under its shrunk name: made for an app id, it opens QQ groups.
 */
public final class QqApiFactory {

    private final Tencent tencent;

    private QqApiFactory(Tencent tencent) {
        this.tencent = tencent;
    }

    public static QqApiFactory create(String appId, Context context) {
        return new QqApiFactory(Tencent.createInstance(appId, context));
    }

    /** Opens QQ on the group of that key; false when no QQ app takes it. */
    public boolean joinGroup(Activity activity, String key) {
        return tencent.joinQQGroup(activity, key);
    }
}
