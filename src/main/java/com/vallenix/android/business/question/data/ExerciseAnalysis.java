package com.vallenix.android.business.question.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The analysis of a whole exercise; for a composition, the analysis of its paragraphs. */
public class ExerciseAnalysis extends BaseData {
    public CompositionAnalysis compositionAnalysis;

    /** How each paragraph of a composition scored, and how each could be improved. */
    public static class CompositionAnalysis extends BaseData {
        public List<String> analyseParagraphDetails;
        public List<String> suggestionParagraphDetails;
    }
}
