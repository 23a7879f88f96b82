package com.vallenix.android.module.jingpinban.reservation.data;

/**
 * The lesson time slots of one day that a prime lecture student can book, and how many of them
 * one day allows when there is a limit.
 */
public class DayInterval {
    private Interval[] intervals;
    private boolean hasIntervalCountLimit;
    private int mostIntervalCount;

    public Interval[] getIntervals() {
        return intervals;
    }

    public boolean isHasIntervalCountLimit() {
        return hasIntervalCountLimit;
    }

    public int getMostIntervalCount() {
        return mostIntervalCount;
    }

    /** One slot: its start and end within the day (ms), its places left when limited, and whether it is chosen. */
    public static class Interval {
        private long id;
        private int startTime;
        private int endTime;
        private boolean hasLimit;
        private int restCount;
        private boolean select;

        public long getId() {
            return id;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public boolean isHasLimit() {
            return hasLimit;
        }

        public int getRestCount() {
            return restCount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
