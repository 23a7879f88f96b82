package com.vallenix.android.uni.activity.question;

public class QuestionActivity {
}
