/*
 * Serializable holder pairing a course id with its prefix string.
 */
package com.vallenix.android.zjpk.data;

import java.io.Serializable;

public class CourseInfoBean implements Serializable {
    public String coursePrefix;
    public int courseId;
}
