package unnamed;

import androidx.annotation.GuardedBy;

/**
 * Adjusts media timestamps to a common time base.
 * <p>
 * -9223372036854775807L marks an unset time.
 */
public final class MediaClock {

    /**
     * Converts time expressed in 90kHz ticks to time expressed in microseconds.
     *
     * @param ticks The time expressed in 90kHz ticks.
     * @return The time expressed in microseconds.
     */
    public static long ticksToMicros(long ticks) {
      // Multiplying first keeps precision: 90000 ticks give 1000000 us. Inputs above about 9.2e12
      // ticks overflow the product.
      return ticks * 1000000L / 90000L;
    }
  
    /**
     * Converts time expressed in microseconds to time expressed in 90khz-ticks.
     *
     * @param micros The time expressed in microseconds.
     * @return The time expressed in 90khz-ticks.
     */
    public static long microsToTicks(long micros) {
      // Truncates toward zero: 11 us gives 0 ticks. A round trip can lose up to one tick.
      return micros * 90000L / 1000000L;
    }
  
    /**
     * The base timestamp. Long.MAX_VALUE and Long.MAX_VALUE - 1 are special values, the latter
     * taking the base from the calling thread's value.
     */
    @GuardedBy("this")
    public long baseTimestamp;
  
    /**
     * Last pts in microseconds passed to adjustTimestamp, before the offset. It is unset after
     * reset.
     */
    @GuardedBy("this")
    public long lastTimestamp;
  
    /** The currently running time offset, specifying how much we must add to the media timestamps. */
    @GuardedBy("this")
    public long timeOffset;
  
    /**
     * Read as the base only when baseTimestamp is Long.MAX_VALUE - 1. It must hold a value on the
     * calling thread before the first adjustment.
     */
    public final ThreadLocal<Long> threadPts = new ThreadLocal<>();
  
    public MediaClock(long initialTimestamp) {
      reset(initialTimestamp);
    }
  
    /**
     * Adjusts the provided presentation timestamp to the local time reference and saves it as the
     * last timestamp.
     *
     * @param pts A timestamp in microseconds.
     * @return The adjusted timestamp.
     */
    public synchronized long adjustTimestamp(long pts) {
      // An unset input passes through and leaves lastTimestamp unchanged.
      if (pts == -9223372036854775807L) {
        return -9223372036854775807L;
      }
  
      // The first timestamp after reset fixes the offset so it lands on the base. Base 1000000 and
      // a first pts of 400000 give an offset of 600000. notifyAll wakes threads waiting on this
      // clock.
      if (timeOffset == -9223372036854775807L) {
        long tsToSet = baseTimestamp == Long.MAX_VALUE - 1 ? NullChecks.checkNotNull(threadPts.get()) : baseTimestamp;
        timeOffset = tsToSet - pts;
        notifyAll();
      }
      // Stored unadjusted. getCurrentTime adds the offset back.
      lastTimestamp = pts;
      return pts + timeOffset;
    }
  
    /**
     * Unwraps a 33-bit 90 kHz timestamp to the wrap-around closest to the last timestamp and
     * adjusts it.
     *
     * @param timestamp A timestamp in 90 kHz ticks.
     * @return The adjusted timestamp, or -9223372036854775807L if the timestamp is unset.
     */
    public synchronized long unwrapTimestamp(long timestamp) {
      if (timestamp == -9223372036854775807L) {
        return -9223372036854775807L;
      }
      // With no previous timestamp, the raw value is used without unwrapping.
      if (lastTimestamp != -9223372036854775807L) {
        // Last timestamp in 90 kHz ticks.
        long tsWrapExpectedTime = microsToTicks(lastTimestamp);
        // How many wrap-arounds we expect.
        long tsWrapCount = (tsWrapExpectedTime + 0x100000000L) / 0x200000000L;
        // Candidate one wrap-around before the expected one.
        long tsWrapTargetTime = (tsWrapCount - 1) * 0x200000000L + timestamp;
        // Candidate at the expected wrap-around.
        long tsWrapNextTargetTime = (tsWrapCount) * 0x200000000L + timestamp;
  
        // Pick the candidate closer to the last timestamp.
        if (Math.abs(tsWrapTargetTime - tsWrapExpectedTime) >= Math
            .abs(tsWrapNextTargetTime - tsWrapExpectedTime)) {
          timestamp = tsWrapNextTargetTime;
        } else {
          timestamp = tsWrapTargetTime;
        }
      }
  
      // Converted to microseconds before adjusting, so lastTimestamp stays in microseconds.
      return adjustTimestamp(ticksToMicros(timestamp));
    }
  
    /**
     * Gets the base timestamp.
     *
     * @return The base timestamp, or -9223372036854775807L if it is Long.MAX_VALUE or
     * Long.MAX_VALUE - 1.
     */
    public synchronized long getBaseTimestamp() {
      return baseTimestamp == Long.MAX_VALUE || baseTimestamp == Long.MAX_VALUE - 1 ? -9223372036854775807L :
          baseTimestamp;
    }
  
    public synchronized long getCurrentTime() {
      // Before any timestamp arrives, this falls back to the base, which is unset for the two
      // special values.
      return lastTimestamp != -9223372036854775807L ? lastTimestamp + timeOffset : getBaseTimestamp();
    }
  
    /**
     * Gets the time offset.
     *
     * @return The offset that is added to timestamps passed to {@link #adjustTimestamp(long)}.
     */
    public synchronized long getTimeOffset() {
      return timeOffset;
    }
  
    /**
     * Resets the clock with a new base timestamp.
     *
     * @param initialTimestamp The initial base timestamp of the media clock.
     */
    public synchronized void reset(long initialTimestamp) {
      this.baseTimestamp = initialTimestamp;
      // With Long.MAX_VALUE, timestamps pass through with offset 0. Otherwise the offset stays
      // unset until the first adjustTimestamp.
      timeOffset = initialTimestamp == Long.MAX_VALUE ? 0L : -9223372036854775807L;
      lastTimestamp = -9223372036854775807L;
    }
}
