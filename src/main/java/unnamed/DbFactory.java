package unnamed;

import android.content.Context;

/** Opens the app's key-value table for one row type, in the held application's context. */
public class DbFactory {

    private final AppHolder holder;
    private final Class<?> beanClass;

    public DbFactory(AppHolder holder, Class<?> beanClass) {
        this.holder = holder;
        this.beanClass = beanClass;
    }

    public Context getContext() {
        return holder.getContext();
    }

    public Class<?> getBeanClass() {
        return beanClass;
    }
}
