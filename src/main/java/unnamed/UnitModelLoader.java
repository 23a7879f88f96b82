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

/**
 * Always returns a data fetcher that returns the given data. Can be used to wrap in-memory data so
 * that it can be passed into generic APIs that require there be a {@link ModelLoader}
 *
 * @param <Model> The type of the in memory data.
 */
public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {

    /**
     * One shared instance serves every model type because the loader keeps no state.
     */
    public static final UnitModelLoader<?> INSTANCE = new UnitModelLoader<>();

    /**
     * Deprecated. Use {@link #getInstance()}.
     */
    @Deprecated
    public UnitModelLoader() {
    }

    /**
     * Returns the shared instance.
     *
     * @param <T> The type of the data.
     * @return A {@link UnitModelLoader} that will always return a {@link UnitFetcher} that handles
     * loading in-memory data.
     */
    public static <T> UnitModelLoader<T> getInstance() {
        // The unchecked cast cannot fail at run time: generics are erased and nothing in the
        // loader depends on Model.
        return (UnitModelLoader<T>) INSTANCE;
    }

    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                         @NonNull Options options) {
        // The model itself is the cache key, so the model's equals and hashCode decide cache hits.
        // Width, height and options are ignored.
        return new LoadData<>(new ObjectKey(model), new UnitFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Accepts every model, so once registered it claims any model of its type.
        return true;
    }

    /**
     * Factory for {@link UnitModelLoader}s.
     *
     * @param <Model> The type of the in memory data.
     */
    public static class UnitModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {

        public static final UnitModelLoaderFactory<?> INSTANCE = new UnitModelLoaderFactory<>();

        /**
         * Deprecated. Use {@link #getInstance()}
         */
        @Deprecated
        public UnitModelLoaderFactory() {
        }

        /**
         * Returns the shared factory instance.
         *
         * @param <T> The type of the data.
         */
        public static <T> UnitModelLoaderFactory<T> getInstance() {
            return (UnitModelLoaderFactory<T>) INSTANCE;
        }

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory listener) {
            // Every factory hands out the same shared loader, and the registry argument is not
            // used.
            return UnitModelLoader.getInstance();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Simple {@link DataFetcher} that returns a single piece of in memory data.
     *
     * @param <Model> The type of the in memory data.
     */
    public static class UnitFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public UnitFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(@NonNull Priority priority,
                             @NonNull DataCallback<? super Model> callback) {
            // Delivers the data at once on the calling thread, so there is nothing to release or
            // cancel.
            callback.onDataReady(model);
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
        public Class<Model> getDataClass() {
            // Returns the runtime class, which may be a subclass of Model. A null model throws
            // here.
            return (Class<Model>) model.getClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // The data is already in memory, so it is reported as local.
            return DataSource.LOCAL;
        }
    }
}
