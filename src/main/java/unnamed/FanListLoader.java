/*
 * Loader bound to the fan list path, with a ViewModel factory that creates it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class FanListLoader extends BaseFanListLoader {

    public FanListLoader(long startId) {
        super(startId);
    }

    @Override
    public String getPath() {
        return "/user/fan/list";
    }

    public static class FanListLoaderFactory implements ViewModelProvider.Factory {

        public final long userId;

        public FanListLoaderFactory(long userId) {
            this.userId = userId;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> clazz) {
            // The factory's userId becomes the loader's startId, whatever ViewModel class is
            // requested.
            return (T) new FanListLoader(userId);
        }
    }
}
