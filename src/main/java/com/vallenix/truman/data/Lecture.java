/*
 * Holds one lecture's catalogue data (title, teachers, episodes, sale window, price, enrolment
 * counts and flags) and passes it between Android components as a Parcelable. Start time, end time
 * and play status are read through getters that prefer the nested LectureStat when one is attached
 * and otherwise fall back to the lecture's own fields. writeToParcel and the Parcel constructor
 * move the fields in one fixed order, with teachers, episodes and LectureStat written as nested
 * Parcelables. parseDescUrls pulls image or media addresses out of the desc markup by regular
 * expression.
 */
package com.vallenix.truman.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Lecture extends BaseData implements Parcelable {
    /*
     *  讲座状态:
     *  0:编辑( 未提交状态 )
     *  1:已生效( 正常状态 )
     *  -1:已下架( 停用状态 )
     */
    public static final int STATUS_OFFLINE = -1;
    /**
     * These values go in the status field, which getStatus returns unchanged; nothing in this
     * class checks them.
     */
    public static final int STATUS_EDITING = 0;
    public static final int STATUS_PUBLISHED = 1;

    /*
     *  销售状态:
     *  -1:已过销售时间
     *  0:可购买状态
     *  1:已被抢光
     *  2:待上架
     */
    public static final int SALE_STATUS_EXPIRED = -1;
    public static final int SALE_STATUS_AVAILABLE = 0;
    public static final int SALE_STATUS_END = 1;
    public static final int SALE_STATUS_PREPARED = 2;

    /**
     * Values for the type field, returned as stored by getType.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TRAIN = 1;
    public static final int TYPE_STUDY_GROUP = 2;
    public static final int TYPE_TEST = 3;
    public static final int TYPE_HOT_SALE = 4;

    /**
     * getPlayStatus returns one of these, and returns PLAY_STATUS_PLAYING when no LectureStat is
     * attached.
     */
    public static final int PLAY_STATUS_NOT_READY = 0;
    public static final int PLAY_STATUS_PLAYING = 1;
    public static final int PLAY_STATUS_FINISHED = 2;
    public static final int PLAY_STATUS_EXPIRED = 3;

    private int id;
    private int type;
    private String title;
    private String brief;
    private int classHours;
    private long startTime;
    private long endTime;
    private String desc;
    private long startSaleTime;
    private long stopSaleTime;
    private float price;
    private boolean paid;
    private boolean hasAddress;
    private int saleStatus;
    private int playStatus;
    private int studentCount;
    private int studentLimit;
    private int status;
    private boolean hasLiveEpisodes;
    private boolean hasQQGroup;
    private boolean hasExercise;

    private ArrayList<Teacher> teachers;
    private ArrayList<Episode> episodes;

    /**
     * When non-null, this overrides startTime, endTime and the play status in their getters; it
     * may be null, and then the lecture's own fields are used.
     */
    private LectureStat lectureStat;

    private transient Pattern urlPattern = Pattern.compile("src=\"(http[^\\\"]+)\"");
    /**
     * Collects group 1 of every match in desc, in document order, keeping duplicates; returns an
     * empty list when nothing matches, and desc must be set first because it is handed straight to
     * the matcher.
     */
    public ArrayList<String> parseDescUrls() {
        ArrayList<String> urls = new ArrayList<String>();
        Matcher matcher = urlPattern.matcher(desc);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        return urls;
    }

    /**
     * The playStatus field is not read here, so setPlayStatus does not change this result; the
     * value comes from lectureStat, or PLAY_STATUS_PLAYING when lectureStat is null.
     */
    public int getPlayStatus() {
        if (lectureStat == null) {
            return PLAY_STATUS_PLAYING;
        } else {
            return lectureStat.getPlayStatus();
        }
    }


    /**
     * Stores the value that writeToParcel sends and the Parcel constructor restores.
     */
    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public ArrayList<Teacher> getTeachers() {
        return teachers;
    }

    /**
     * Joins teacher names with a full-width comma, so teachers named A and B give "A，B" and an
     * empty list gives an empty string; teachers must be non-null.
     */
    public String getTeacherStr() {
        String[] teacherNames = new String[teachers.size()];
        for (int i = 0; i < teachers.size(); i++) teacherNames[i] = teachers.get(i).getName();
        return StringUtils.join(teacherNames, "，");
    }

    public void setTeachers(ArrayList<Teacher> teachers) {
        this.teachers = teachers;
    }

    public int getClassHours() {
        return classHours;
    }

    public long getStartSaleTime() {
        return startSaleTime;
    }

    public long getStopSaleTime() {
        return stopSaleTime;
    }

    public float getPrice() {
        return price;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isHasAddress() {
        return hasAddress;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    /**
     * Returns lectureStat's class start time when a stat is attached, otherwise the lecture's own
     * startTime.
     */
    public long getStartTime() {
        if (lectureStat == null) {
            return startTime;
        } else {
            return lectureStat.getClassStartTime();
        }
    }

    /**
     * Same rule as getStartTime: the stat's class stop time wins over the lecture's own endTime.
     */
    public long getEndTime() {
        if (lectureStat == null) {
            return endTime;
        } else {
            return lectureStat.getClassStopTime();
        }
    }

    public int getStudentCount() {
        return studentCount;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<Episode> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(ArrayList<Episode> episodes) {
        this.episodes = episodes;
    }

    public int getStudentLimit() {
        return studentLimit;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isHasLiveEpisodes() {
        return hasLiveEpisodes;
    }

    public LectureStat getLectureStat() {
        return lectureStat;
    }

    public boolean isHasQQGroup() {
        return hasQQGroup;
    }

    public boolean isHasExercise() {
        return hasExercise;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel is read back by position, so this write order must match the Lecture(Parcel)
     * constructor field for field; any new field goes in at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.brief);
        dest.writeInt(this.classHours);
        dest.writeString(this.desc);
        dest.writeLong(this.startSaleTime);
        dest.writeLong(this.stopSaleTime);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeFloat(this.price);
        dest.writeInt(this.saleStatus);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any non-zero byte.
        dest.writeByte(paid ? (byte) 1 : (byte) 0);
        dest.writeByte(hasAddress ? (byte) 1 : (byte) 0);
        dest.writeInt(this.studentCount);
        dest.writeInt(this.studentLimit);
        dest.writeInt(status);
        dest.writeInt(this.playStatus);
        dest.writeByte(hasLiveEpisodes ? (byte) 1 : (byte) 0);
        dest.writeByte(hasExercise ? (byte) 1 : (byte) 0);
        dest.writeByte(hasQQGroup ? (byte) 1 : (byte) 0);
        // Each list is read back with createTypedArrayList and the element type's CREATOR; a null
        // list is written as a null marker and comes back as null.
        dest.writeTypedList(teachers);
        dest.writeTypedList(episodes);
        // Written with its class name so readParcelable can rebuild it; a null stat round-trips as
        // null.
        dest.writeParcelable(this.lectureStat, flags);
        // Pattern is Serializable, so it is written whole and restored with readSerializable in
        // the constructor.
        dest.writeSerializable(this.urlPattern);
    }

    /**
     * Leaves every field at its default value except urlPattern, which its initializer compiles.
     */
    public Lecture() {
    }

    /**
     * Used only through CREATOR; the field initializer first compiles urlPattern, and the last
     * read then replaces it.
     */
    protected Lecture(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.title = in.readString();
        this.brief = in.readString();
        this.classHours = in.readInt();
        this.desc = in.readString();
        this.startSaleTime = in.readLong();
        this.stopSaleTime = in.readLong();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.price = in.readFloat();
        this.saleStatus = in.readInt();
        this.paid = in.readByte() != 0;
        this.hasAddress = in.readByte() != 0;
        this.studentCount = in.readInt();
        this.studentLimit = in.readInt();
        this.status = in.readInt();
        this.playStatus = in.readInt();
        this.hasLiveEpisodes = in.readByte() != 0;
        this.hasExercise = in.readByte() != 0;
        this.hasQQGroup = in.readByte() != 0;
        this.teachers = in.createTypedArrayList(Teacher.CREATOR);
        this.episodes = in.createTypedArrayList(Episode.CREATOR);
        // readParcelable needs a class loader to instantiate the stored class by name, so
        // LectureStat's own loader is passed.
        this.lectureStat = in.readParcelable(LectureStat.class.getClassLoader());
        this.urlPattern = (Pattern) in.readSerializable();
    }

    /**
     * Per-lecture progress record whose class start time, class stop time and play status replace
     * the owning Lecture's values in its getters.
     */
    public static class LectureStat extends BaseData implements Parcelable {
        private int lectureId;
        private int playStatus;
        private int classMinutes;
        private long classStartTime;
        private long classStopTime;
        private double playProgress;
        private long updateTime;

        public int getLectureId() {
            return lectureId;
        }

        public void setLectureId(int lectureId) {
            this.lectureId = lectureId;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public int getClassMinutes() {
            return classMinutes;
        }

        public void setClassMinutes(int classMinutes) {
            this.classMinutes = classMinutes;
        }

        public long getClassStartTime() {
            return classStartTime;
        }

        public void setClassStartTime(long classStartTime) {
            this.classStartTime = classStartTime;
        }

        public long getClassStopTime() {
            return classStopTime;
        }

        public void setClassStopTime(long classStopTime) {
            this.classStopTime = classStopTime;
        }

        public double getPlayProgress() {
            return playProgress;
        }

        public void setPlayProgress(double playProgress) {
            this.playProgress = playProgress;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must match the order in LectureStat(Parcel): id, status, minutes, start, stop, progress,
         * update time.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.lectureId);
            dest.writeInt(this.playStatus);
            dest.writeInt(this.classMinutes);
            dest.writeLong(this.classStartTime);
            dest.writeLong(this.classStopTime);
            dest.writeDouble(this.playProgress);
            dest.writeLong(this.updateTime);
        }

        /**
         * Android looks up this public static CREATOR field when Lecture(Parcel) calls
         * readParcelable for the stat.
         */
        public static final Parcelable.Creator<LectureStat> CREATOR = new Parcelable.Creator<LectureStat>() {
            @Override
            public LectureStat createFromParcel(Parcel source) {
                return new LectureStat(source);
            }

            @Override
            public LectureStat[] newArray(int size) {
                return new LectureStat[size];
            }
        };

        public LectureStat() {
        }

        protected LectureStat(Parcel in) {
            this.lectureId = in.readInt();
            this.playStatus = in.readInt();
            this.classMinutes = in.readInt();
            this.classStartTime = in.readLong();
            this.classStopTime = in.readLong();
            this.playProgress = in.readDouble();
            this.updateTime = in.readLong();
        }
    }

    /**
     * Android looks up this field by its exact name to rebuild Lecture objects from a Parcel, for
     * example in createTypedArrayList or from Intent extras.
     */
    public static final Parcelable.Creator<Lecture> CREATOR = new Parcelable.Creator<Lecture>() {
        @Override
        public Lecture createFromParcel(Parcel source) {
            return new Lecture(source);
        }

        @Override
        public Lecture[] newArray(int size) {
            return new Lecture[size];
        }
    };
}
