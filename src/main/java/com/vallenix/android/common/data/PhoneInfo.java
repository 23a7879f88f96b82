/*
 * Describes the device a report comes from: build copies the platform's Build fields into a new
 * instance, which serialises as JSON through BaseData.
 */
package com.vallenix.android.common.data;

import android.os.Build;

/** The device a report comes from: maker, model and Android version. */
public class PhoneInfo extends BaseData {
    private String brand;
    private String model;
    private String osVersion;
    private int sdkInt;

    /** This device's information. */
    public static PhoneInfo build() {
        PhoneInfo info = new PhoneInfo();
        info.brand = Build.BRAND;
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        // SDK_INT is the numeric API level, while RELEASE is the version string shown to users.
        info.sdkInt = Build.VERSION.SDK_INT;
        return info;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getSdkInt() {
        return sdkInt;
    }
}
