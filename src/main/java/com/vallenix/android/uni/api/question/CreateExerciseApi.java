/*
 * Builds and sends requests that create an exercise. The constructor picks the endpoint from the
 * exercise type and attaches a CreateExerciseForm of name-value params. parseExercise turns the
 * JSON reply into an Exercise and updates the shared server time offset. handleErrorCode and
 * deliverResult share the errorHandled flag, so a 402 response reaches onPaymentRequired instead
 * of the normal error result. The static gen factories of CreateExerciseForm each add a "type"
 * param plus ids, and writeJson and fromJson convert a form to and from a JSON array of FormParam.
 */
package com.vallenix.android.uni.api.question;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.uni.data.question.Exercise;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.BaseForm;
import unnamed.ExerciseTypeProvider;
import unnamed.ImageUrlUtils;
import unnamed.JsonApi;
import unnamed.JsonParser;
import unnamed.ResponseParseException;
import unnamed.ServerTimeManager;
import unnamed.Strings;

public abstract class CreateExerciseApi extends JsonApi implements ExerciseTypeProvider {
    /**
     * Fixed at construction; it is passed to the URL builder and returned by getExerciseType.
     */
    private final int exerciseType;
    /**
     * Only handleErrorCode writes this and only deliverResult reads it: true after a 402, false
     * after any other error code, so suppression works only when handleErrorCode has already run
     * for the same failure.
     */
    private boolean errorHandled;

    public abstract void onPaymentRequired();

    /**
     * The URL is computed from exerciseType before the field is assigned, and form goes to JsonApi
     * unchanged, so it may be null as in the nested subclasses.
     */
    public CreateExerciseApi(int exerciseType, CreateExerciseForm form) {
        super(ImageUrlUtils.getCreateExerciseUrl(exerciseType), form);
        this.exerciseType = exerciseType;
    }

    @Override
    protected final Object parseExercise(JSONObject obj) throws ResponseParseException {
        Exercise exercise = JsonParser.fromJson(obj, Exercise.class);
        if (exercise != null) {
            // Stores server time minus local time: getCurrentTime() of 1500 with a local clock
            // reading 1000 gives an offset of 500. A null parse result leaves the previous offset
            // in place.
            ServerTimeManager.getInstance().setTimeOffset(exercise.getCurrentTime() - System.currentTimeMillis());
        }
        return exercise;
    }

    /**
     * Returns true for 402 without asking the base class. Any other code first resets errorHandled
     * to false, so an earlier 402 cannot hide this error's result, and then returns whatever
     * JsonApi decides.
     */
    @Override
    public boolean handleErrorCode(ApiException e) {
        boolean univerErrorHandled;
        // 402 is handled by the subclass; the error result is then not delivered
        if (e.statusCode == 402) {
            onPaymentRequired();
            univerErrorHandled = true;
            errorHandled = true;
        } else {
            errorHandled = false;
            univerErrorHandled = super.handleErrorCode(e);
        }
        return univerErrorHandled;
    }

    @Override
    protected final String getLogTag() {
        return CreateExerciseApi.class.getSimpleName();
    }

    /**
     * The flag is the only link to handleErrorCode, so any change to when or how that method runs
     * changes which error results get through.
     */
    @Override
    protected final void deliverResult(ApiError result) {
        if (!this.errorHandled) {
            super.deliverResult(result);
        }
    }

    @Override
    public final int getExerciseType() {
        return this.exerciseType;
    }

    /**
     * Passes exercise type 0 and no form to the base constructor; the static helpers build forms
     * on their own and are not tied to an instance.
     */
    public static abstract class KeypointFormApi extends CreateExerciseApi {
        protected KeypointFormApi() {
            super(0, null);
        }

        /**
         * Delegates with keypointId 0 and adds no limit param.
         */
        public static CreateExerciseForm createKeypointForm() {
            return CreateExerciseForm.genKeypointForm(0);
        }

        public static CreateExerciseForm createKeypointLimitForm(int keypointId, int limit) {
            return CreateExerciseForm.genKeypointForm(keypointId, limit);
        }
    }

    /**
     * Uses the same base arguments as KeypointFormApi; its helpers wrap genTemplateForm,
     * genPaperForm and genWrongForm.
     */
    public static abstract class ExerciseFormApi extends CreateExerciseApi {
        protected ExerciseFormApi() {
            super(0, null);
        }

        public static CreateExerciseForm createTemplateForm() {
            return CreateExerciseForm.genTemplateForm();
        }

        public static CreateExerciseForm createPaperForm(int paperId) {
            return CreateExerciseForm.genPaperForm(paperId);
        }

        public static CreateExerciseForm createWrongForm(int keypointId, int limit) {
            return CreateExerciseForm.genWrongForm(keypointId, limit);
        }
    }

    /**
     * Each gen factory starts from an empty form and adds params through BaseForm.addParam. Every
     * one of them includes a "type" param, fixed by the factory except in genSprintForm, where the
     * caller supplies it.
     */
    public static class CreateExerciseForm extends BaseForm implements IJsonable {
        /**
         * These are the param names sent to the server; the factories write "type" as a literal
         * rather than through PARAM_TYPE.
         */
        private static final String PARAM_KEYPOINT_ID = "keypointId";
        private static final String PARAM_LIMIT = "limit";
        private static final String PARAM_PAPER_ID = "paperId";
        private static final String PARAM_SHEET_ID = "sheetId";
        private static final String PARAM_SPRINT_ID = "sprintId";
        private static final String PARAM_TYPE = "type";
        private static final String PARAM_CATEGORY_ID = "categoryId";

        public static CreateExerciseForm genKeypointForm(int keypointId) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam(PARAM_KEYPOINT_ID, keypointId);
            form.addParam("type", 3);
            return form;
        }

        /**
         * Builds on the single-argument overload, so the result carries keypointId, type and
         * limit.
         */
        public static CreateExerciseForm genKeypointForm(int keypointId, int limit) {
            CreateExerciseForm form = genKeypointForm(keypointId);
            form.addParam(PARAM_LIMIT, limit);
            return form;
        }

        public static CreateExerciseForm genPaperForm(int paperId) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam("type", 1);
            form.addParam(PARAM_PAPER_ID, paperId);
            return form;
        }

        public static CreateExerciseForm genSecretPaperForm(int paperId) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam("type", 21);
            form.addParam(PARAM_PAPER_ID, paperId);
            return form;
        }

        /**
         * Matches genPaperForm(int) and adds a categoryId param.
         */
        public static CreateExerciseForm genPaperForm(int paperId, int categoryId) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam("type", 1);
            form.addParam(PARAM_PAPER_ID, paperId);
            form.addParam(PARAM_CATEGORY_ID, categoryId);
            return form;
        }

        public static CreateExerciseForm genTemplateForm() {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam("type", 2);
            return form;
        }

        public static CreateExerciseForm genSprintForm(int type, int sprintId) {
            CreateExerciseForm params = new CreateExerciseForm();
            params.addParam("type", type);
            params.addParam(PARAM_SPRINT_ID, sprintId);
            return params;
        }

        /**
         * Builds from scratch rather than calling the two-argument overload, then adds paperId to
         * the same two params.
         */
        public static CreateExerciseForm genSprintForm(int type, int sprintId, int paperId) {
            CreateExerciseForm params = new CreateExerciseForm();
            params.addParam("type", type);
            params.addParam(PARAM_SPRINT_ID, sprintId);
            params.addParam(PARAM_PAPER_ID, paperId);
            return params;
        }

        public static CreateExerciseForm genWrongForm(int keypointId, int limit) {
            CreateExerciseForm form = new CreateExerciseForm();
            form.addParam("type", 4);
            form.addParam(PARAM_KEYPOINT_ID, keypointId);
            form.addParam(PARAM_LIMIT, limit);
            return form;
        }

        public static CreateExerciseForm genHomeworkForm(int sheetId) {
            CreateExerciseForm params = new CreateExerciseForm();
            params.addParam(PARAM_SHEET_ID, sheetId);
            params.addParam("type", 20);
            return params;
        }

        /**
         * Copies each NameValuePair in the inherited params into a FormParam, so the parser writes
         * plain name and value fields. For example, genKeypointForm(7) serializes to a two-element
         * array, one entry per param.
         */
        @Override
        public String writeJson() {
            List<FormParam> list = new ArrayList();
            Iterator it = this.params.iterator();
            while (it.hasNext()) {
                list.add(new FormParam((NameValuePair) it.next()));
            }
            return JsonParser.toJson(list.toArray());
        }

        /**
         * Inverse of writeJson: returns null for blank input, otherwise makes one addParam call
         * per array entry, so values come back as the strings that were serialized.
         */
        public static CreateExerciseForm fromJson(String jsonStr) {
            if (Strings.StringUtils.isBlank(jsonStr)) {
                return null;
            }
            CreateExerciseForm form = new CreateExerciseForm();
            for (FormParam param : JsonParser.fromJsonString(jsonStr, FormParam[].class)) {
                form.addParam(param.name, param.value);
            }
            return form;
        }
    }

    /**
     * Holds the name and value of one NameValuePair, so a form can be written as JSON and read
     * back.
     */
    static class FormParam {
        private String name;
        private String value;

        /**
         * The no-argument constructor is there for the parser that builds FormParam[] in fromJson.
         */
        public FormParam() {
        }

        public FormParam(NameValuePair param) {
            this.name = param.getName();
            this.value = param.getValue();
        }
    }
}
