/*
 * Implements IQuestion with plain fields, getters and setters and no checks, so any value, null
 * included, can be set. When read through Gson, correctAnswer gets the concrete class chosen by
 * Answer's adapter from its type. The accessories likewise go through Accessory's adapter, so
 * option lists arrive as OptionAccessory or RichOptionAccessory entries.
 */
package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.data.IQuestion;

/**
 * One question: content (UBB), type, material, options in accessories and the correct answer.
 */
public class Question extends BaseData implements IQuestion {
    protected int id;
    protected String content;
    protected String shortSource;
    protected Material material;
    protected int type;
    protected double difficulty;
    protected long createdTime;
    /**
     * A null correct answer makes isCorrect and isWrong return false for every answer class shown,
     * so an answer checked against it is neither right nor wrong.
     */
    protected Answer correctAnswer;
    /**
     * Option lists sit here as OptionAccessory or RichOptionAccessory entries next to other
     * accessory types, not in a field of their own.
     */
    protected Accessory[] accessories;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShortSource() {
        return shortSource;
    }

    public void setShortSource(String shortSource) {
        this.shortSource = shortSource;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public Answer getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(Answer correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public Accessory[] getAccessories() {
        return accessories;
    }

    public void setAccessories(Accessory[] accessories) {
        this.accessories = accessories;
    }
}
