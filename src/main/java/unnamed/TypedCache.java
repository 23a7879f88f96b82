package unnamed;

/**
 * 按整型 key 和类型存取对象的缓存
 */
public interface TypedCache {

    /**
     * Removes every entry, whatever its key or type.
     */
    void clear();

    /**
     * 缓存数据
     *
     * @param data 存放的数据对象
     * @param clazz 缓存数据类型
     * @param <T>  缓存数据类型
     */
    @Deprecated
    <T> void putTyped(T data, Class<T> clazz);

    /**
     * 缓存数据
     *
     * @param data 存放的数据对象
     * @param <T>  缓存数据类型
     */
    <T> void put(T data);

    /**
     * 获取数据
     *
     * @param key 缓存对象的key
     * @param clazz 缓存数据类型
     * @param <T>  缓存数据类型
     * @return 返回获取到的数据对象
     */
    <T> T get(int key, Class<T> clazz);

    /**
     * 获取数据
     *
     * @param key 缓存对象的key
     * @param clazz 缓存数据类型
     * @param <T>  缓存数据类型
     * @return 返回获取到的数据对象
     */
    <T> T getOrNull(int key, Class<T> clazz);

    /**
     * 删除指定数据
     *
     * @param key 缓存对象的key
     */
    void remove(int key);
}
