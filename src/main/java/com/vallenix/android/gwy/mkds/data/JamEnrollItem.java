package com.vallenix.android.gwy.mkds.data;

/**
 * A mock exam open for enrolment: its subject, time, status (11 and 12 count as enrolled), how the
 * position is chosen (enrollMode 2 and 3 ask for one), the number enrolled, the time left to its
 * start in milliseconds, a promotion, and the position the user enrolled for.
 */
public class JamEnrollItem {
    public String prefix;
    private int jamId;
    private String subject;
    private String timeInfo;
    private int status;
    private int enrollMode;
    private int enrollNumber;
    private long deltaTime;
    private Advert jamPopular;
    private JamEnrollPosition jamEnrollPosition;

    /** A promotion shown on the exam: its image and the page it opens. */
    public static class Advert {
        private String jamPopularImage;
        private String jamPopularUrl;

        public String getJamPopularImage() {
            return jamPopularImage;
        }

        public String getJamPopularUrl() {
            return jamPopularUrl;
        }
    }

    public int getJamId() {
        return jamId;
    }

    public String getSubject() {
        return subject;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEnrollMode() {
        return enrollMode;
    }

    public int getEnrollNumber() {
        return enrollNumber;
    }

    public long getDeltaTime() {
        return deltaTime;
    }

    public Advert getJamPopular() {
        return jamPopular;
    }

    public JamEnrollPosition getJamEnrollPosition() {
        return jamEnrollPosition;
    }

    public void setJamEnrollPosition(JamEnrollPosition jamEnrollPosition) {
        this.jamEnrollPosition = jamEnrollPosition;
    }
}
