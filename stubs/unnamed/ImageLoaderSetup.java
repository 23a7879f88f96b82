/*
 * Stand-in for the image SDK's setup, which no Maven registry serves: it keeps the loader and the
 * flavour check it is given.
 */
package unnamed;

import android.app.Application;
import android.widget.ImageView;

public final class ImageLoaderSetup {

    /** Shows the image at the address in the view. */
    public interface Loader {
        void load(ImageView view, String url);
    }

    /** Whether the app is the flavour that loads images its own way. */
    public interface FlavorCheck {
        boolean check();
    }

    private static final ImageLoaderSetup INSTANCE = new ImageLoaderSetup();

    private Application application;
    private String appId;
    private Loader loader;
    private FlavorCheck flavorCheck;

    private ImageLoaderSetup() {
    }

    public static ImageLoaderSetup getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId) {
        this.application = application;
        this.appId = appId;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setFlavorCheck(FlavorCheck flavorCheck) {
        this.flavorCheck = flavorCheck;
    }
}
