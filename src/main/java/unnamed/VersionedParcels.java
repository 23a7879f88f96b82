package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

/**
 * Helpers for wrapping {@link VersionedParcelable}s into {@link Parcelable}s and {@link Bundle}s.
 */
public class VersionedParcels {
    // Key of the wrapped parcelable inside the nested Bundle
    private static final String BUNDLE_INTERNAL_NAME = "a";

    /**
     * Accepts only a ParcelImpl. Null also fails the instanceof check, so it throws
     * IllegalArgumentException rather than returning null.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static <T extends VersionedParcelable> T fromParcelable(Parcelable p) {
        if (!(p instanceof ParcelImpl)) {
            throw new IllegalArgumentException("Invalid parcel");
        }
        return ((ParcelImpl) p).getVersionedParcel();
    }

    /**
     * Unpacks the VersionedParcelable object nested in a Bundle from a Bundle.
     *
     * @param bundle the Bundle containing the bundled VersionedParcelable.
     * @param key    the Bundle key under which the parcelable is stored.
     * @return the VersionedParcelable stored, or null if the Bundle did not contain a
     *     VersionedParcelable for the given key or it could not be read.
     */
    @Nullable
    public static <T extends VersionedParcelable> T fromBundle(@NonNull Bundle bundle,
            @NonNull String key) {
        // Any RuntimeException returns null. This includes the IllegalArgumentException from
        // fromParcelable when the nested entry is missing or is not a ParcelImpl.
        try {
            Bundle bundledBundle = bundle.getParcelable(key);
            if (bundledBundle == null) {
                return null;
            }
            // unparcel the nested item with this class's loader
            bundledBundle.setClassLoader(VersionedParcels.class.getClassLoader());
            // This key must match the one toBundle writes.
            Parcelable parcelable = bundledBundle.getParcelable(BUNDLE_INTERNAL_NAME);
            return fromParcelable(parcelable);
        } catch (RuntimeException exception) {
            return null;
        }
    }

    /**
     * Bundles a VersionedParcelable object into a Bundle.
     *
     * @param bundle      bundle to put parcelable into
     * @param key         key where should parcelable be stored
     * @param parcel      VersionedParcelable that will be bundled under the key
     */
    public static void toBundle(@NonNull Bundle bundle, @NonNull String key,
            @Nullable VersionedParcelable parcel) {
        // A null parcel leaves the bundle untouched, so an earlier value under key stays in place.
        if (parcel == null) {
            return;
        }
        // The layout is outer[key] -> Bundle{"a": ParcelImpl}, which is the same shape fromBundle
        // unwraps.
        Bundle bundledBundle = new Bundle();
        bundledBundle.putParcelable(BUNDLE_INTERNAL_NAME, toParcelable(parcel));
        bundle.putParcelable(key, bundledBundle);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static Parcelable toParcelable(VersionedParcelable versionedParcelable) {
        return new ParcelImpl(versionedParcelable);
    }

}
