package com.vallenix.android.ti.paperlist.data;

public class ExerciseInfo {
}
