package com.vallenix.android.training_camp.home;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A training camp on the camp home's tabs: the camp, the exam (question bank, quiz and course)
 * its current class is bought for, and once loaded the names of its steps.
 */
public class CampItem extends BaseData {

    private long campId;
    private String title;
    private PurchaseClassType currPurchaseClassType;
    private List<String> stepNames;
    private transient boolean selected;

    public long getCampId() {
        return campId;
    }

    public String getTitle() {
        return title;
    }

    public PurchaseClassType getCurrPurchaseClassType() {
        return currPurchaseClassType;
    }

    /** The names of the camp's steps, or null while the camp is not loaded. */
    public List<String> getStepNames() {
        return stepNames;
    }

    public void setStepNames(List<String> stepNames) {
        this.stepNames = stepNames;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The exam a camp class is sold for. */
    public static class PurchaseClassType extends BaseData {

        private int courseSetId;
        private int quizId;
        private String quizName;
        private int courseId;

        public int getCourseSetId() {
            return courseSetId;
        }

        public int getQuizId() {
            return quizId;
        }

        public String getQuizName() {
            return quizName;
        }

        public int getCourseId() {
            return courseId;
        }
    }
}
