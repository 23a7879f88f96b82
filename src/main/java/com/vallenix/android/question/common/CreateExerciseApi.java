package com.vallenix.android.question.common;

public class CreateExerciseApi {
}
