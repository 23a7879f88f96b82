/*
 * Builds a course's practice-kind flags from a listed course's string properties and carries them
 * between Android components as a Parcelable. buildConfig copies the id and name and turns the
 * three properties into booleans. The Parcel constructor must read the fields in the same order
 * that writeToParcel writes them, with each boolean stored as an int.
 */
package com.vallenix.android.uni.data.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

/**
 * Which practice kinds a course offers: smart practice, quick practice, giant (big question set).
 */
public class CourseConfig extends BaseData implements Parcelable {
    private int id;
    private String name;
    private boolean smart;
    private boolean quick;
    private boolean giant;

    /**
     * Android rebuilds instances from a Parcel through this field; newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<CourseConfig> CREATOR = new Parcelable.Creator<CourseConfig>() {
        @Override
        public CourseConfig createFromParcel(Parcel parcel) {
            return new CourseConfig(parcel);
        }

        @Override
        public CourseConfig[] newArray(int size) {
            return new CourseConfig[size];
        }
    };

    /**
     * Starts with id 0, a null name and every flag false, which is what buildConfig returns for a
     * null course.
     */
    public CourseConfig() {
    }

    /**
     * The practice kinds of a listed course, from its properties "smart", "quick" and "giant"
     * ("true" or "1" offers the kind); none for a missing course.
     */
    public static CourseConfig buildConfig(CourseWithConfig course) {
        CourseConfig config = new CourseConfig();
        if (course == null) {
            return config;
        }
        config.id = course.getId();
        config.name = course.getName();
        java.util.Properties properties = course.getProperties();
        // A course without properties still carries its id and name but offers no practice kind.
        if (properties != null) {
            config.smart = isOn(properties.getProperty("smart"));
            config.quick = isOn(properties.getProperty("quick"));
            config.giant = isOn(properties.getProperty("giant"));
        }
        return config;
    }

    private static boolean isOn(String value) {
        // For example "TRUE" and "1" give true, while "yes", "0" and null give false; because the
        // literal is the receiver, a missing property cannot throw.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    protected CourseConfig(Parcel parcel) {
        id = parcel.readInt();
        name = parcel.readString();
        // Any non-zero int reads as true, which matches the 1 or 0 that writeToParcel writes.
        smart = parcel.readInt() != 0;
        quick = parcel.readInt() != 0;
        giant = parcel.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Read back in this order by the Parcel constructor.
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeInt(smart ? 1 : 0);
        parcel.writeInt(quick ? 1 : 0);
        parcel.writeInt(giant ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean hasSmart() {
        return smart;
    }

    public boolean hasQuick() {
        return quick;
    }

    public boolean hasGiant() {
        return giant;
    }
}
