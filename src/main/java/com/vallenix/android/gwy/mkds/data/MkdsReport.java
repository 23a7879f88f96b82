package com.vallenix.android.gwy.mkds.data;

import com.vallenix.android.business.question.data.report.ExerciseReport;

/**
 * The report of a mock exam: an exercise report (its exercise id is the exam's jam id).
 */
public class MkdsReport extends ExerciseReport {
}
