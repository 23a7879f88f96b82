/*
 * Stand-in for the social login SDK's initializer, which no Maven registry serves: it keeps the
 * application it is given.
 */
package unnamed;

import android.app.Application;

public final class SocialInitializer {

    private Application application;

    public void init(Application application) {
        this.application = application;
    }
}
