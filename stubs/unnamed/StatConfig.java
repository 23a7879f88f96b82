/*
 * Stand-in for the statistics SDK's config, which no Maven registry serves: it keeps the product
 * and application it is given.
 */
package unnamed;

import android.app.Application;

public final class StatConfig {

    private static final StatConfig INSTANCE = new StatConfig();

    private String product;
    private Application application;

    private StatConfig() {
    }

    public static StatConfig getInstance() {
        return INSTANCE;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void init(Application application) {
        this.application = application;
    }
}
