/*
 * Turns a DRM exception and a numeric sub code into an integer playback error code. Platform
 * exception types are tested first, each behind an SDK_INT check, so the nested helper that names
 * a type is used only on a release that has that type. Library exception types come next, then the
 * sub code, and the first match wins. Anything left unmatched throws IllegalArgumentException.
 */
package unnamed;

import android.media.DeniedByServerException;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

/**
 * Maps DRM exceptions to playback error codes.
 */
public final class DrmErrorCodes {

    /**
     * Returns the playback error code for the given DRM exception.
     *
     * @param exception    The exception.
     * @param errorSubCode The error sub code.
     *
     * @return The error code.
     */
    public static int toErrorCode(Exception exception, int errorSubCode) {
        // A MediaDrmStateException is tested first; its code comes from its diagnostic info
        // through DiagnosticMapper rather than from a fixed value.
        if (Util.SDK_INT >= 21 && Api21Helper.isMediaDrmStateException(exception)) {
            return Api21Helper.getMediaDrmErrorCode(exception);
        }
        if (Util.SDK_INT >= 23 && Api23Helper.isMediaDrmResetException(exception)) {
            return 6006;
        }
        if (Util.SDK_INT >= 18 && Api18Helper.isNotProvisionedException(exception)) {
            return 6002;
        }
        if (Util.SDK_INT >= 18 && Api18Helper.isDeniedByServerException(exception)) {
            return 6007;
        }
        if (exception instanceof UnsupportedDrmException) {
            return 6001;
        }
        if (exception instanceof DefaultDrmSessionManager.MissingSchemeDataException) {
            return 6003;
        }
        if (exception instanceof KeysExpiredException) {
            return 6008;
        }
        // Fallback when no exception type matched. Sub code 1 gives the same code as a reset
        // exception, and 3 the same code as a not-provisioned exception.
        switch (errorSubCode) {
            case 1:
                return 6006;
            case 2:
                return 6004;
            case 3:
                return 6002;
        }

        // Any other sub code is rejected, so callers must pass a recognised exception or a sub
        // code from 1 to 3.
        throw new IllegalArgumentException();
    }

    @RequiresApi(21)
    public static final class Api21Helper {

        @DoNotInline
        public static boolean isMediaDrmStateException(@Nullable Throwable throwable) {
            return throwable instanceof MediaDrm.MediaDrmStateException;
        }

        @DoNotInline
        public static int getMediaDrmErrorCode(Throwable throwable) {
            // Callers must first confirm the type with isMediaDrmStateException; otherwise the
            // cast throws ClassCastException.
            return DiagnosticMapper.mapToErrorCode(Util.nonNull(((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
        }
    }

    @RequiresApi(18)
    public static final class Api18Helper {

        @DoNotInline
        public static boolean isNotProvisionedException(@Nullable Throwable throwable) {
            return throwable instanceof NotProvisionedException;
        }

        @DoNotInline
        public static boolean isDeniedByServerException(@Nullable Throwable throwable) {
            return throwable instanceof DeniedByServerException;
        }
    }

    @RequiresApi(23)
    public static final class Api23Helper {

        @DoNotInline
        public static boolean isMediaDrmResetException(@Nullable Throwable throwable) {
            return throwable instanceof MediaDrmResetException;
        }
    }
}
