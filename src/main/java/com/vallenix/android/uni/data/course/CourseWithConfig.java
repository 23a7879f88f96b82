package com.vallenix.android.uni.data.course;

import java.util.Properties;

/**
 * A course of the uni question bank as the server lists it for a quiz: the bank's course (id,
 * name, prefix) with its properties, such as the "syllabus" that tips name.
 */
public class CourseWithConfig extends com.vallenix.android.business.tiku.common.model.CourseWithConfig {

    private Properties properties;

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
