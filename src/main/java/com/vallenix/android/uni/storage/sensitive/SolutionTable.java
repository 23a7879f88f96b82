/*
 * Caches solutions as JSON, one row per quiz, course, exercise and question id, and returns them
 * in the order the caller asked for. Each read builds an IN list from the requested ids, parses
 * the json column of every matching row, and puts each parsed solution in the slot of its id.
 * Writes REPLACE a row by its four-part key. Overloads without an exercise id use exercise 0, and
 * the update callbacks delete rows by course.
 */
package com.vallenix.android.uni.storage.sensitive;

import android.database.Cursor;

import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.storage.UniDbTable;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.GlobalUpdateListener;
import unnamed.IdProvider;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.QuestionUpdateListener;
import unnamed.RowMapper;
import unnamed.SolutionStorage;
import unnamed.Strings.StringUtils;

public class SolutionTable extends UniDbTable implements GlobalUpdateListener, QuestionUpdateListener, SolutionStorage {
    public static final int SOLUTION_TABLE_VERSION = 10;
    public static final String SOLUTION_TABLE_NAME = "solution";
    public static final String SOLUTION_TABLE_CREATE_STMT = "CREATE TABLE IF NOT EXISTS solution (quizId INT NOT NULL, courseId INT NOT NULL,  exerciseId INT NOT NULL,  id INT NOT NULL,  json TEXT,  PRIMARY KEY(quizId, courseId, exerciseId, id))";
    public static final int DEFAULT_EXERCISE_ID = 0;

    public static final class SolutionParser implements RowMapper<QuestionWithSolution> {
        @Override
        public QuestionWithSolution mapRow(Cursor cursor) throws Exception {
            // The column is found by name, so the query must select one called json; a blank value
            // gives null instead of an object.
            String json = cursor.getString(cursor.getColumnIndex("json"));
            return StringUtils.isBlank(json) ? null :
                    (QuestionWithSolution) JsonParser.fromJson(json, QuestionWithSolution.class);
        }
    }

    public static final class IdExtractor implements IdProvider {
        @Override
        public int idOf(Object item) {
            return ((QuestionWithSolution) item).getId();
        }
    }

    public SolutionTable() {
        super(SOLUTION_TABLE_NAME, SOLUTION_TABLE_CREATE_STMT, SOLUTION_TABLE_VERSION);
    }

    /**
     * with default 0 as exercise id.
     */
    public QuestionWithSolution[] get(int quizId, int courseId, int[] ids) {
        return get(quizId, courseId, DEFAULT_EXERCISE_ID, ids);
    }

    public QuestionWithSolution get(int quizId, int courseId, int exerciseId, int id) {
        // The one-element id array makes the result one slot long, so index 0 is that id's slot,
        // which stays null if no row filled it.
        return get(quizId, courseId, exerciseId, new int[]{id})[0];
    }

    private QuestionWithSolution[] get(int quizId, int courseId, int exerciseId, int[] ids) {
        // An empty id list returns an empty array at once, so no query runs with an empty IN list.
        if (CollectionUtils.isEmpty(ids)) {
            return new QuestionWithSolution[0];
        }
        List<QuestionWithSolution> questions = query("SELECT json FROM solution WHERE quizId=? AND courseId=? AND exerciseId=? AND id IN "
                + Logger.toInClause(ids), new SolutionParser(), quizId, courseId, exerciseId);
        // One slot per requested id, in request order; Logger.fillByIds matches rows to slots
        // through IdExtractor, and any slot it does not set stays null.
        final QuestionWithSolution[] solutions = new QuestionWithSolution[ids.length];
        Logger.fillByIds(questions, ids, solutions, new IdExtractor());
        return solutions;
    }

    /** may get solution from other exercise. */
    public QuestionWithSolution getIgnoreExerciseId(int quizId, int courseId, int id) {
        return getIgnoreExerciseId(quizId, courseId, new int[]{id})[0];
    }

    public QuestionWithSolution[] getIgnoreExerciseId(int quizId, int courseId, int[] ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return new QuestionWithSolution[0];
        }
        // Unlike the private get, exerciseId is left out of the filter, so a row from any exercise
        // of this quiz and course can match an id.
        List<QuestionWithSolution> questions = query("SELECT json FROM solution WHERE quizId=? AND courseId=? AND id IN "
                + Logger.toInClause(ids), new SolutionParser(), quizId, courseId);
        final QuestionWithSolution[] solutions = new QuestionWithSolution[ids.length];
        Logger.fillByIds(questions, ids, solutions, new IdExtractor());
        return solutions;
    }

    /**
     * with default 0 as exercise id.
     */
    public void set(int quizId, int courseId, QuestionWithSolution question) {
        set(quizId, courseId, DEFAULT_EXERCISE_ID, question);
    }

    /**
     * with default 0 as exercise id.
     */
    public void set(int quizId, int courseId, QuestionWithSolution[] questions) {
        set(quizId, courseId, DEFAULT_EXERCISE_ID, questions);
    }

    public void set(int quizId, int courseId, int exerciseId, QuestionWithSolution question) {
        // REPLACE overwrites any row with the same quizId, courseId, exerciseId and id, so writing
        // twice keeps only the latest JSON; question must be non-null, as its id is read.
        update("REPLACE INTO solution (quizId, courseId, exerciseId, id, json) VALUES (?, ?, ?, ?, ?)"
                , quizId, courseId, exerciseId, question.getId(), JsonParser.toJson((Object) question));
    }

    private void set(int quizId, int courseId, int exerciseId, QuestionWithSolution[] questions) {
        for (QuestionWithSolution question : questions) {
            // Null entries in the array are skipped rather than written.
            if (question != null) {
                set(quizId, courseId, exerciseId, question);
            }
        }
    }

    @Override
    public void onGlobalUpdate(int courseId) {
        deleteItemsWithCourseId(courseId);
    }

    @Override
    public void onQuestionUpdate(int courseId, int[] questionIds) {
        // Only courseId and id are filtered, so these question ids are removed from the course in
        // every quiz and exercise.
        update("DELETE FROM " + tableName() + " WHERE courseId=?"
                + " AND id IN " + Logger.toInClause(questionIds), courseId);
    }
}
