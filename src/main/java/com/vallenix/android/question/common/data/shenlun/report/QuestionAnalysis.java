package com.vallenix.android.question.common.data.shenlun.report;

public class QuestionAnalysis {
}
