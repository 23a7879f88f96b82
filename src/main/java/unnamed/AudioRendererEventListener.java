/*
 * Declares callbacks for an audio renderer's decoder lifecycle, input format changes, sink errors
 * and underruns, plus first-frame, dropped-frame and video-size events, and provides
 * EventDispatcher to deliver them. A renderer holds a dispatcher and calls its dispatch methods on
 * its own thread. Each method posts a runnable to the stored Handler, so the listener method runs
 * later on that handler's thread, in posting order. When no listener was given, the dispatcher
 * keeps no handler, and every dispatch call then does nothing apart from the first ensureUpdated
 * in dispatchAudioEnabled.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

/** Listener of renderer events. */
public interface AudioRendererEventListener {

    /** Dispatches events to the listener through the handler. */
    final class EventDispatcher {

        /**
         * Non-null only when listener is non-null; each dispatch method tests this field alone,
         * which is why the posted lambdas can cast listener to non-null.
         */
        @Nullable public final Handler handler;
        @Nullable public final AudioRendererEventListener listener;

        /**
         * Creates an event dispatcher. The handler is required when a listener is given.
         */
        public EventDispatcher(
                @Nullable Handler handler, @Nullable AudioRendererEventListener listener) {
            // A listener needs a handler to be delivered on, so the handler is checked only in
            // that case, before any field is set.
            if (listener != null) {
                Checks.checkNotNull(handler);
            }
            // A handler given without a listener is dropped, so handler != null always implies
            // listener != null.
            this.handler = listener != null ? handler : null;
            this.listener = listener;
        }

        /** Invokes {@link AudioRendererEventListener#onAudioEnabled(DecoderCounters)}. */
        public void dispatchAudioEnabled(DecoderCounters decoderCounters) {
            // ensureUpdated runs once on the calling thread and again inside the posted runnable,
            // just before the listener reads the counters on the handler thread.
            decoderCounters.ensureUpdated();
            if (handler != null) {
                handler.post(
                        () -> {
                            decoderCounters.ensureUpdated();
                            Nulls.castNonNull(listener).onAudioEnabled(decoderCounters);
                        });
            }
        }

        /** Invokes {@link AudioRendererEventListener#onAudioDecoderInitialized(String, long, long)}. */
        public void dispatchAudioDecoderInitialized(
                String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            if (handler != null) {
                handler.post(
                        () ->
                                Nulls.castNonNull(listener)
                                        .onAudioDecoderInitialized(
                                                decoderName, initializedTimestampMs, initializationDurationMs));
            }
        }

        /** Invokes {@link AudioRendererEventListener#onAudioDecoderReleased(String)}. */
        public void dispatchAudioDecoderReleased(String decoderName) {
            if (handler != null) {
                handler.post(() -> Nulls.castNonNull(listener).onAudioDecoderReleased(decoderName));
            }
        }

        /** Invokes {@link AudioRendererEventListener#onAudioInputFormatChanged(Format, DecoderReuse)}. */
        public void dispatchAudioInputFormatChanged(
                Format format, @Nullable DecoderReuse decoderReuse) {
            if (handler != null) {
                handler.post(
                        () -> {
                            // Both callbacks run in one runnable, legacy first, so a listener sees
                            // them back to back on the handler thread.
                            Nulls.castNonNull(listener).onAudioInputFormatChangedLegacy(format);
                            Nulls.castNonNull(listener).onAudioInputFormatChanged(format, decoderReuse);
                        });
            }
        }

        /** Invokes {@link AudioRendererEventListener#onAudioSinkUnderrun(int, long)}. */
        public void dispatchAudioSinkUnderrun(int bufferSize, long bufferSizeMs) {
            if (handler != null) {
                handler.post(
                        () -> Nulls.castNonNull(listener).onAudioSinkUnderrun(bufferSize, bufferSizeMs));
            }
        }


        public void dispatchRenderedFirstFrame(Object output) {
            if (handler != null) {
                // The timestamp is taken when dispatch is called, not when the runnable runs, so
                // handler delay does not shift the reported render time.
                long elapsedRealtimeMs = SystemClock.elapsedRealtime();
                handler.post(
                        () -> Nulls.castNonNull(listener).onRenderedFirstFrame(output, elapsedRealtimeMs));
            }
        }

        /** Invokes {@link AudioRendererEventListener#onAudioDisabled(DecoderCounters)}. */
        public void dispatchAudioDisabled(DecoderCounters decoderCounters) {
            if (handler != null) {
                handler.post(() -> Nulls.castNonNull(listener).onAudioDisabled(decoderCounters));
            }
        }


        public void dispatchDroppedFrames(long count, int elapsedMs) {
            if (handler != null) {
                handler.post(() -> Nulls.castNonNull(listener).onDroppedFrames(count, elapsedMs));
            }
        }

        public void dispatchAudioSinkError(Exception audioSinkError) {
            if (handler != null) {
                handler.post(() -> Nulls.castNonNull(listener).onAudioSinkError(audioSinkError));
            }
        }

        public void dispatchVideoSizeChanged(PlayerListener videoSize) {
            if (handler != null) {
                handler.post(() -> Nulls.castNonNull(listener).onVideoSizeChanged(videoSize));
            }
        }
    }

    /**
     * Called through EventDispatcher with values the caller measured; the dispatcher adds no
     * timing of its own to this event.
     */
    void onAudioDecoderInitialized(
            String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioDecoderReleased(String decoderName);

    void onAudioEnabled(DecoderCounters counters);

    /**
     * decoderReuseEvaluation may be null; dispatchAudioInputFormatChanged passes it through
     * unchanged.
     */
    void onAudioInputFormatChanged(Format format,
                                   @Nullable DecoderReuse decoderReuseEvaluation);

    @Deprecated
    void onAudioInputFormatChangedLegacy(Format format);

    void onAudioSinkError(Exception audioSinkError);

    void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs);

    /**
     * Through EventDispatcher, renderTimeMs is SystemClock.elapsedRealtime as read at dispatch
     * time.
     */
    void onRenderedFirstFrame(Object output, long renderTimeMs);

    void onDroppedFrames(long count, int elapsedMs);

    void onVideoSizeChanged(PlayerListener videoSize);

    void onAudioDisabled(DecoderCounters counters);
}
