/*
 * Tries a list of decode paths in order for one data source and returns the first non-null result.
 * A throwable list taken with a.b() collects each path's GlideException. If no path yields a
 * result, it throws a GlideException carrying a message naming the data, resource and transcode
 * classes, plus a copy of the collected causes. The list is handed back through a.a() in a finally
 * block, so it goes back on success and on failure.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadPath<Data, ResourceType, Transcode> {

    public final is<List<Throwable>> a;
    ///依次执行的解析数据
    public final List<? extends i90<Data, ResourceType, Transcode>> decodePaths;
    /**
     * Prebuilt failure message, e.g. "Failed LoadPath{ByteBuffer->Bitmap->Drawable}" for those
     * three classes.
     */
    public final String c;

    public LoadPath(
            Class<Data> dataClass,
            Class<ResourceType> resourceClass,
            Class<Transcode> transcodeClass,
            List<i90<Data, ResourceType, Transcode>> decodePaths, is<List<Throwable>> listPool) {
        this.a = listPool;
        // An empty list of decode paths is rejected here, so b starts with at least one path to
        // try.
        Preconditions.checkNotEmpty(decodePaths);
        this.decodePaths = decodePaths;
        c =
                "Failed LoadPath{"
                        + dataClass.getSimpleName()
                        + "->"
                        + resourceClass.getSimpleName()
                        + "->"
                        + transcodeClass.getSimpleName()
                        + "}";
    }

    public u90<Transcode> a(n80<Data> rewinder, @NonNull f80 options, int width, int height, i90.a<ResourceType> decodeCallback) throws GlideException {
        List<Throwable> throwables = a.b();
        // Fails fast on a null list rather than letting b add causes to it.
        Preconditions.checkNotNull(throwables);
        try {
            //依次执行解析路径
            return b(
                    rewinder,
                    options,
                    width,
                    height,
                    decodeCallback,
                    throwables);
        } finally {
            // Runs whether b returns or throws, so the list is handed back on both outcomes.
            a.a(throwables);
        }
    }

    public final u90<Transcode> b(
            n80<Data> rewinder,
            @NonNull f80 options,
            int width,
            int height,
            i90.a<ResourceType> decodeCallback,
            List<Throwable> exceptions)
            throws GlideException {
        u90<Transcode> result = null;
        //尝试获取最终的解码值，如果返回null的话，就尝试下一个

        for (int i = 0, size = decodePaths.size(); i < size; i++) {
            i90<Data, ResourceType, Transcode> path = decodePaths.get(i);
            try {
                result = path.a(rewinder, width, height, options, decodeCallback);
            } catch (GlideException e) {
                // A failing path is recorded and the loop moves on; a path that returns null
                // without throwing adds no cause.
                exceptions.add(e);
            }
            if (result != null) {
                break;
            }
        }

        if (result == null) {
            // The causes are copied because the original list is handed back through a.a() in
            // a()'s finally right after this throw.
            throw new GlideException(c, new ArrayList<>(exceptions));
        }

        return result;
    }

    @Override
    public String toString() {
        return "LoadPath{" + "decodePaths=" + Arrays.toString(decodePaths.toArray()) + '}';
    }
}
