/*
 * Plain holder of the logged-in user's account fields and studied quiz; only id and quiz have
 * setters, so the other fields keep whatever they were filled with, null or 0 when never set.
 */
package com.vallenix.android.business.common.model;

import com.vallenix.android.common.data.BaseData;

/**
 * The logged-in user: account details and the quiz the user studies for.
 */
public class User extends BaseData {

    private int id;
    private String phone;
    private String email;
    private String nickname;
    private int status;
    /**
     * Null until setQuiz is called or the field is filled, so readers of getQuiz must handle null.
     */
    private Quiz quiz;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }
}
