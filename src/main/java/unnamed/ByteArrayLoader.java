package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A simple model loader for loading data from byte arrays.
 *
 * @param <Data> The type of data that will be loaded from the byte array (
 *               e.g. {@link java.io.InputStream} or {@link java.nio.ByteBuffer}).
 */
public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    public final ByteArrayConverter<Data> converter;

    public ByteArrayLoader(ByteArrayConverter<Data> converter) {
        this.converter = converter;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height,
                                        @NonNull Options options) {
        // Width, height and options are ignored, so the same array yields the same data for any
        // requested size.
        return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, converter));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {
        // Every byte array is accepted, including an empty one.
        return true;
    }

    /**
     * A factory for producing {@link ByteArrayLoader}s from byte arrays to
     * {@link ByteBuffer}s.
     */
    public static class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @Override
        @NonNull
        public ModelLoader<byte[], ByteBuffer> build(
                @NonNull MultiModelLoaderFactory unusedMultiFactory) {
            // Each build returns a new loader. No state is shared, so teardown has nothing to
            // release.
            return new ByteArrayLoader<>(new ByteArrayConverter<ByteBuffer>() {
                @Override
                public ByteBuffer convert(byte[] model) {
                    // ByteBuffer.wrap does not copy, so later writes to the array show through the
                    // buffer.
                    return ByteBuffer.wrap(model);
                }

                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }
            });
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * A factory for producing {@link ByteArrayLoader}s from byte arrays to
     * {@link InputStream}s.
     */
    public static class ByteArrayInputStreamFactory implements ModelLoaderFactory<byte[], InputStream> {

        @Override
        @NonNull
        public ModelLoader<byte[], InputStream> build(
                @NonNull MultiModelLoaderFactory unusedMultiFactory) {
            return new ByteArrayLoader<>(new ByteArrayConverter<InputStream>() {
                @Override
                public InputStream convert(byte[] model) {
                    // Each call makes a new stream over the same array, starting at offset 0.
                    return new ByteArrayInputStream(model);
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Converts byte arrays into some data type that the Glide will provide to
     * decoders.
     *
     * @param <Data> The type of data loaded from the byte array (e.g.
     *               {@link InputStream} or {@link ByteBuffer}).
     */
    public interface ByteArrayConverter<Data> {
        Data convert(byte[] model);

        Class<Data> getDataClass();
    }

    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {

        public final byte[] data;
        public final ByteArrayConverter<Data> converter;

        public ByteArrayFetcher(byte[] data, ByteArrayConverter<Data> converter) {
            this.data = data;
            this.converter = converter;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            // Conversion runs synchronously on the calling thread and delivers at once. No failure
            // is ever reported to the callback.
            callback.onDataReady(converter.convert(data));
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return converter.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // The bytes are already in memory, so the data is reported as local.
            return DataSource.LOCAL;
        }
    }
}
