package unnamed;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

/** Receives timing and format data for video frames. */
public interface VideoFrameListener {

  /**
   * Presentation time is in microseconds and render time in nanoseconds. mediaFormat may be null.
   */
  void onVideoFrameAvailable(long presentationTimeUs, long renderTimeNs, Format format, @Nullable MediaFormat mediaFormat);
}
