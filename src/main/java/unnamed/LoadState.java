/*
 * Three load outcomes, each tagged with the LoadType that produced it. The base class declares no
 * members, so callers tell the outcomes apart by their type.
 */
package unnamed;

import com.vallenix.android.paging2.LoadType;

public abstract class LoadState {


    /**
     * A finished load, plus whether more pages exist before and after it.
     */
    public static class ResultState extends LoadState {

        public final LoadType loadType;
        public final boolean hasPrevious;
        public final boolean hasNext;

        public ResultState(LoadType loadType, boolean hasPrevious, boolean hasNext) {
            this.loadType = loadType;
            this.hasPrevious = hasPrevious;
            this.hasNext = hasNext;
        }

        public LoadType getLoadType() {
            return loadType;
        }

        public boolean hasNext() {
            return hasNext;
        }

        public boolean hasPrevious() {
            return hasPrevious;
        }
    }

    /**
     * A load of the given type that is still in progress.
     */
    public static class LoadingState extends LoadState {

        public final LoadType loadType;

        public LoadingState(LoadType loadType) {
            this.loadType = loadType;
        }

        public LoadType getLoadType() {
            return loadType;
        }
    }

    /**
     * A failed load, carrying the thrown error.
     */
    public static class ErrorState extends LoadState {

        public final LoadType loadType;
        public final Throwable error;

        public ErrorState(LoadType loadType, boolean hasPrevious, Throwable error) {
            this.loadType = loadType;
            this.error = error;
        }

        public LoadType getLoadType() {
            return loadType;
        }

        public Throwable getError() {
            return error;
        }
    }
}
