package com.vallenix.android.uni.feature.interviewTraining.data;

public class MyInterview {
}
