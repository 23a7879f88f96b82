/*
 * Reads and writes fields by name through reflection, including private and inherited ones; each
 * accessor finds the field with findField, makes it accessible, then gets or sets it.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {

    /**
     * Walks up from clazz: if clazz does not declare the field, its superclass is searched next,
     * and the exception from the topmost class is rethrown when no class declares it.
     */
    public static Field findField(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        try {
            return clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            if (clazz.getSuperclass() != null) {
                return findField(clazz.getSuperclass(), fieldName);
            }
            throw e;
        }
    }

    public static Object getFieldValue(Object object, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = findField(object.getClass(), fieldName);
        declaredField.setAccessible(true);
        return declaredField.get(object);
    }

    public static Object getStaticFieldValue(Class<?> objectClass, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = findField(objectClass, fieldName);
        declaredField.setAccessible(true);
        // For a static field Field.get ignores its argument, so passing the class as the receiver
        // just reads the static value.
        return declaredField.get(objectClass);
    }

    public static void setFieldValue(Object object, String fieldName, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = findField(object.getClass(), fieldName);
        declaredField.setAccessible(true);
        declaredField.set(object, value);

    }

    public static void setStaticFieldValue(Class<?> objectClass, String fieldName, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        Field declaredField = findField(objectClass, fieldName);
        declaredField.setAccessible(true);
        declaredField.set(objectClass, value);
    }
}
