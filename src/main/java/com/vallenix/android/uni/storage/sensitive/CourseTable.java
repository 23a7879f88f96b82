/*
 * Stores the course list as plain id, prefix and name columns, keyed by course id, rather than as
 * JSON. Rows are written with REPLACE and read back sorted by id. The whole table is cleared on
 * either a course update or a global update, whatever id is passed.
 */
package com.vallenix.android.uni.storage.sensitive;

import android.database.Cursor;

import com.vallenix.android.uni.data.course.Course;
import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.storage.UniDbTable;

import java.util.List;

import unnamed.CourseUpdateListener;
import unnamed.GlobalUpdateListener;
import unnamed.RowMapper;

public class CourseTable extends UniDbTable implements CourseUpdateListener, GlobalUpdateListener {
    public static final String COURSE_TABLE_NAME = "course";
    public static final String COURSE_TABLE_CREATE_STMT = "CREATE TABLE IF NOT EXISTS course (" +
            "id INT NOT NULL PRIMARY KEY, " +
            "prefix VARCHAR(40) NOT NULL, " +
            "name VARCHAR(40) NOT NULL" +
            ")";
    public static final int COURSE_TABLE_VERSION = 6;
    public CourseTable() {
        super(COURSE_TABLE_NAME, COURSE_TABLE_CREATE_STMT, COURSE_TABLE_VERSION);
    }

    public void setCourse(int courseId, CourseWithConfig[] courses) {
        // Each course gets its own REPLACE and the loop is not wrapped in inWriteTransaction. A
        // course whose id already exists overwrites its row.
        for (CourseWithConfig course : courses) {
            update("REPLACE INTO course (id, prefix, name) VALUES (?, ?, ?)",
                    course.getId(), course.getPrefix(), course.getName());
        }
    }

    public Course[] getAllCourse() {
        List<Course> courseList = query("SELECT id, prefix, name FROM course ORDER BY id",
                new CourseRowMapper());
        // Passing a zero-length array lets toArray allocate one of the right size, so an empty
        // table gives an empty array.
        return courseList.toArray(new Course[0]);
    }

    @Override
    public void onGlobalUpdate(int courseId) {
        // Clears every course, not only the given one.
        clear();
    }

    @Override
    public void onCourseUpdate(int updatedCourseId) {
        clear();
    }

    public static final class CourseRowMapper implements RowMapper {
        @Override
        public Object map(Cursor rs) throws Exception {
            Course course = new Course();
            // Columns are read by position, so their order must match the SELECT list in
            // getAllCourse: id, prefix, name.
            course.setId(rs.getInt(0));
            course.setPrefix(rs.getString(1));
            course.setName(rs.getString(2));
            return course;
        }
    }
}
