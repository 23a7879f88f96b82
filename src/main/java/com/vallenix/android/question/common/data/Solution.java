package com.vallenix.android.question.common.data;

import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.Material;

/**
 * A question with its solution, as the solution pages render it: the question (type, content,
 * material, option accessories, correct answer) and the solution (explanation text, source,
 * keypoints, flags and the labelled solution accessories).
 */
public class Solution extends BaseData {
    public long id;
    public int type;
    public String content;
    public Material material;
    public Accessory[] accessories;
    public Answer correctAnswer;
    /** The explanation, in UBB. */
    public String solution;
    public String source;
    public IdName[] keypoints;
    public IdName[] flags;
    public Accessory[] solutionAccessories;

    /** Whether a UBB text has nothing to show: null, or only blanks once tags are removed. */
    public static boolean isEmptyUbb(String ubb) {
        if (ubb == null) {
            return true;
        }
        return ubb.replaceAll("\\[[^\\]]*\\]", "").trim().isEmpty();
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public Accessory[] getAccessories() {
        return accessories;
    }

    public Answer getCorrectAnswer() {
        return correctAnswer;
    }
}
