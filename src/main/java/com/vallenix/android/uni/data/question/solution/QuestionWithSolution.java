/*
 * Merges a question, its worked solution and its keypoints into one exercise record that can also
 * carry the user's answer. The three-argument constructor copies the question fields, then the
 * solution fields, then the keypoint list into an array. isCorrect and isWrong compare the user's
 * answer with the stored correct answer, and getExerciseId exposes the exercise id through
 * IExerciseData.
 */
package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.common.data.IExerciseData;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.logic.SolutionKeypointPrefetcher;

import unnamed.Logger;

public class QuestionWithSolution extends Question implements IExerciseData {
    private UserAnswer userAnswer;
    private IdName[] keypoints;
    private String solution;
    private String source;
    private IdName[] tags;
    private IdName[] flags;
    private Accessory[] solutionAccessories;
    /**
     * Marked transient, so Java serialization skips it and it must be set with setExerciseId after
     * the object is built.
     */
    private transient int exerciseId;

    public QuestionWithSolution() {
    }

    /**
     * All three arguments must be non-null, because each is read directly; only the keypoint list
     * inside keypoints may be null.
     */
    public QuestionWithSolution(Question question, SolutionPure solutionPure, SolutionKeypointPrefetcher.SolutionKeypoints keypoints) {
        // question
        setId(question.getId());
        setContent(question.getContent());
        setShortSource(question.getShortSource());
        setMaterial(question.getMaterial());
        setType(question.getType());
        setDifficulty(question.getDifficulty());
        setCreatedTime(question.getCreatedTime());
        setCorrectAnswer(question.getCorrectAnswer());
        setAccessories(question.getAccessories());
        // solution
        setSolution(solutionPure.getSolution());
        setSource(solutionPure.getSource());
        setTags(solutionPure.getTags());
        setFlags(solutionPure.getFlags());
        setSolutionAccessories(solutionPure.getSolutionAccessories());
        // keypoints
        this.keypoints = null;
        if (keypoints.getIdNameList() != null) {
            this.keypoints = keypoints.getIdNameList().toArray(new IdName[0]);
        }
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public UserAnswer getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(UserAnswer userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * False when there is no correct answer or no user answer; otherwise the answer object judges
     * itself, and userAnswer.getAnswer() must then be non-null.
     */
    public boolean isCorrect() {
        return correctAnswer != null && Logger.isNotNull(userAnswer)
                && userAnswer.getAnswer().isCorrect(correctAnswer);
    }

    /**
     * This is not the negation of isCorrect: with either side missing, both isCorrect and isWrong
     * return false, and the final verdict comes from the answer's own isWrong.
     */
    public boolean isWrong() {
        return correctAnswer != null && Logger.isNotNull(userAnswer)
                && userAnswer.getAnswer().isWrong(correctAnswer);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public IdName[] getKeypoints() {
        return keypoints;
    }

    public void setKeypoints(IdName[] keypoints) {
        this.keypoints = keypoints;
    }

    public IdName[] getTags() {
        return tags;
    }

    public void setTags(IdName[] tags) {
        this.tags = tags;
    }

    public IdName[] getFlags() {
        return flags;
    }

    public void setFlags(IdName[] flags) {
        this.flags = flags;
    }

    public Accessory[] getSolutionAccessories() {
        return solutionAccessories;
    }

    public void setSolutionAccessories(Accessory[] solutionAccessories) {
        this.solutionAccessories = solutionAccessories;
    }

    @Override
    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

}
