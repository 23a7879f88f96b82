package unnamed;

import android.content.Context;

/** Opens the app's key-value table for one row type, in the given context. */
public class DbFactory {

    private final Context context;
    private final Class<?> beanClass;

    public DbFactory(Context context, Class<?> beanClass) {
        this.context = context;
        this.beanClass = beanClass;
    }

    public Context getContext() {
        return context;
    }

    public Class<?> getBeanClass() {
        return beanClass;
    }
}
