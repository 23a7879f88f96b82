/*
 * Stand-in for Cling, the UPnP/DLNA library (org.fourthline.cling), which no registry serves: the
 * playback position that a renderer reports, its times written "H:MM:SS".
 */
package org.fourthline.cling.support.model;

public class PositionInfo {

    private final long track;
    private final String trackDuration;
    private final String trackMetaData;
    private final String trackURI;
    private final String relTime;
    private final String absTime;
    private final int relCount;
    private final int absCount;

    public PositionInfo(long track, String trackDuration, String trackMetaData, String trackURI,
                        String relTime, String absTime, int relCount, int absCount) {
        this.track = track;
        this.trackDuration = trackDuration;
        this.trackMetaData = trackMetaData;
        this.trackURI = trackURI;
        this.relTime = relTime;
        this.absTime = absTime;
        this.relCount = relCount;
        this.absCount = absCount;
    }

    /** The elapsed time of the track in seconds; 0 when it is not known. */
    public long getTrackElapsedSeconds() {
        return toSeconds(relTime);
    }

    private static long toSeconds(String time) {
        if (time == null || time.isEmpty() || "NOT_IMPLEMENTED".equals(time)) {
            return 0;
        }
        String[] parts = time.split(":");
        long seconds = 0;
        try {
            for (String part : parts) {
                int dot = part.indexOf('.');
                seconds = seconds * 60 + Long.parseLong(dot >= 0 ? part.substring(0, dot) : part);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }
}
