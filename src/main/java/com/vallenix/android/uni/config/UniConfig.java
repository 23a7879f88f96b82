/*
 * Holds course-set, paper, tip and display settings read through getters; isDebug, isNotOnline,
 * isSikao and getWeChatAppId return fixed values whatever the instance state.
 */
package com.vallenix.android.uni.config;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.course.CourseSet;

import java.util.List;

public class UniConfig extends BaseData {
    private List<CourseSet> courseSetList;
    private boolean isMultiCourseSet;
    /**
     * Only paperConfig starts non-null. courseSetList, tipConfig and courseSet stay null unless
     * assigned, and no method in this class assigns them.
     */
    private PaperConfig paperConfig = new PaperConfig();
    private boolean isKeypointExtendable;
    private TipConfig tipConfig;
    private CourseSet courseSet;
    private boolean showProgressReport;
    private boolean quizSelectCollapse;

    public enum PackageMode {
        DEBUG,
        TEST,
        ONLINE;
    }

    public boolean isDebug() {
        return false;
    }

    /**
     * Compares two equal literals, so it always returns false.
     */
    public boolean isNotOnline() {
        return !"online".equalsIgnoreCase("online");
    }

    public String getWeChatAppId() {
        return "WECHAT_APP_ID";
    }

    public CourseSet getCourseSet() {
        return this.courseSet;
    }

    public List<CourseSet> getCourseSetList() {
        return this.courseSetList;
    }

    public boolean isSikao() {
        // Compares two different literals, so it always returns false.
        return "kuaiji".equals("sikao");
    }

    public boolean isMultiCourseSet() {
        return this.isMultiCourseSet;
    }

    public TipConfig getTipConfig() {
        return this.tipConfig;
    }

    public PaperConfig getPaperConfig() {
        return this.paperConfig;
    }

    public boolean isKeypointExtendable() {
        return this.isKeypointExtendable;
    }

    public boolean isShowProgressReport() {
        return this.showProgressReport;
    }

    public boolean isQuizSelectCollapse() {
        return this.quizSelectCollapse;
    }
}
