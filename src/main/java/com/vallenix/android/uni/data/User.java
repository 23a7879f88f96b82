package com.vallenix.android.uni.data;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.profile.Quiz;

/** The signed-in user as the uni pages keep it: id, nickname and chosen quiz. */
public class User extends BaseData {

    private int id;
    private String nickname;
    private Quiz quiz;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }
}
