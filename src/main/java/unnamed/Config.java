package unnamed;

import com.vallenix.android.uni.config.UniConfig;

/** Supplies the app config, read when it is needed. */
public interface Config {

    UniConfig create();
}
