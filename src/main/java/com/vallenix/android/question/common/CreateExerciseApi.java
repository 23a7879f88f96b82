package com.vallenix.android.question.common;

import java.util.Map;

/**
 * Creating an exercise from the question pages: the forms sent as a route's "createForm"
 * parameter. The forms are the uni CreateExerciseForm with the kinds these pages add.
 */
public class CreateExerciseApi {

    /** The uni create-exercise form, plus keypoint forms with a source and the new-user guide form. */
    public static class CreateExerciseForm
            extends com.vallenix.android.uni.api.question.CreateExerciseApi.CreateExerciseForm {
        private static final String PARAM_KEYPOINT_ID = "keypointId";
        private static final String PARAM_TYPE = "type";
        private static final String PARAM_SOURCE_TYPE = "sourceType";
        /** The type of a keypoint exercise. */
        private static final int TYPE_KEYPOINT = 3;

        /** An exercise of the given type on a keypoint, marked with where it was started. */
        public static CreateExerciseForm genKeypointForm(int keypointId, int type, int sourceType) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam(PARAM_KEYPOINT_ID, keypointId);
            form.addParam(PARAM_TYPE, type);
            form.addParam(PARAM_SOURCE_TYPE, sourceType);
            return form;
        }

        /**
         * The new-user guide's keypoint exercise; the guide's extra data (names to values) go into
         * the form as parameters too.
         */
        public static CreateExerciseForm genHomeNewUserGuide(int keypointId, Map<?, ?> extraParams) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam(PARAM_KEYPOINT_ID, keypointId);
            form.addParam(PARAM_TYPE, TYPE_KEYPOINT);
            if (extraParams != null) {
                for (Map.Entry<?, ?> entry : extraParams.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        form.addParam(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
            }
            return form;
        }
    }
}
