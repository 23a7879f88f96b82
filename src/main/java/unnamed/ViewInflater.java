package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.viewbinding.ViewBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Inflates the view binding of a page: the field marked {@link ViewBinding} in the page's class or
 * one of its superclasses below the given base class gets its binding class's
 * {@code inflate(LayoutInflater, ViewGroup, boolean)}, and the binding's root is returned.
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    public static View inflate(Object owner, Class<?> baseClass, LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        for (Class<?> c = owner.getClass(); c != null && c != baseClass && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(ViewBinding.class)) {
                    continue;
                }
                try {
                    Method inflate = field.getType().getMethod("inflate", LayoutInflater.class,
                            ViewGroup.class, boolean.class);
                    Object binding = inflate.invoke(null, inflater, container, attachToParent);
                    field.setAccessible(true);
                    field.set(owner, binding);
                    return (View) field.getType().getMethod("getRoot").invoke(binding);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot inflate " + field.getType().getName(), e);
                }
            }
        }
        return null;
    }

    /** Same as {@link #inflate}. */
    public static View inflateBinding(Object owner, Class<?> baseClass, LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        return inflate(owner, baseClass, inflater, container, attachToParent);
    }
}
