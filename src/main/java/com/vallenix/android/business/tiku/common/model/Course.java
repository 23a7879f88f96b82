package com.vallenix.android.business.tiku.common.model;

/**
 * A course of a question bank (its id, URL prefix and name), the uni course under the name the
 * tiku screens use; {@link CourseWithConfig} adds the home page's settings.
 */
public class Course extends com.vallenix.android.uni.data.course.Course {
}
