/*
 * Playback position clock: the position is the accumulated value plus the real time since start,
 * scaled by the speed. seek, setSpeed and stop fold elapsed time into accumulatedPosition, so time
 * already played keeps the speed it ran at.
 */
package unnamed;

/**
 * 以实际流逝的时间为基准、按播放倍数换算播放位置的时钟
 */
public final class PlaybackClock implements PositionClock {

    public final TimeSource clock;

    public PlaybackSpeed speed;
    public long accumulatedPosition;
    public long startTime;
    public boolean running;

    public PlaybackClock(TimeSource clock) {
        this.clock = clock;
        this.speed = PlaybackSpeed.DEFAULT;
    }

    // 重新设置起始值、起始时间为当前时间
    public void seek(long sntp) {
        accumulatedPosition = sntp;
        if (running) {
            // When stopped, only the value changes, and start later sets the start time.
            startTime = clock.elapsedRealtime();
        }
    }

    @Override
    public PlaybackSpeed getSpeed() {
        return speed;
    }

    // 开始计时,已在运行时不做处理
    public void start() {
        if (!running) {
            startTime = clock.elapsedRealtime();
            running = true;
        }
    }

    // 变更当前使用的倍数,重新设置起始值和起始时间
    @Override
    public void setSpeed(PlaybackSpeed playbackSpeed) {
        if (running) {
            // Fixes the time played so far at the old speed before switching.
            seek(getPosition());
        }
        this.speed = playbackSpeed;
    }

    public void stop() {
        if (running) {
            // Freezes the position so getPosition returns it unchanged until start.
            seek(getPosition());
            running = false;
        }
    }

    @Override
    public long getPosition() {
        // 当前播放位置
        long position = accumulatedPosition;
        if (running) {
            // 直接计算实际时间
            long timeSinceStart = clock.elapsedRealtime() - startTime;
            // 考虑倍数,计算播放要使用的时间
            position += speed.speed == 1.0f ? TimeUnits.msToUs(timeSinceStart) : speed.toMediaTime(timeSinceStart);
        }
        return position;
    }
}
