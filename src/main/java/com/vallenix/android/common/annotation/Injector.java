package com.vallenix.android.common.annotation;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills the {@link ViewId} fields of an object with the views found under a root view.
 */
public final class Injector {

    private Injector() {
    }

    /**
     * Sets every {@link ViewId} field of the target (its superclasses' too) to the view of that id in
     * the root. The layout must be inflated into the root first.
     */
    public static void inject(Object target, View root) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewId viewId = field.getAnnotation(ViewId.class);
                if (viewId == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, root.findViewById(viewId.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject " + field, e);
                }
            }
        }
    }
}
