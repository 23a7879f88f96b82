package unnamed;

import android.util.Pair;

import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

/** The filter of a lecture course's navigation: the user's exam direction and school section. */
public final class NavOptionsProvider {

    private NavOptionsProvider() {
    }

    /** The exam direction and school section of the user's target, 0 and 0 before one is set. */
    public static Pair<Integer, Integer> getNavParams() {
        UserTargetConfig config = SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        return config == null ? Pair.create(0, 0) : Pair.create(config.examDirect, config.schoolSection);
    }
}
