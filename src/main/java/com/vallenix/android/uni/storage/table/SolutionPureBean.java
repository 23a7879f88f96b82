/*
 * Holds a SolutionPure as Gson JSON in a key-value row of the solution_pure table, keyed
 * quizId_questionId. It deletes rows on question and course updates by the same key rules as the
 * question table.
 */
package com.vallenix.android.uni.storage.table;

import com.vallenix.android.uni.data.question.solution.SolutionPure;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.EpisodeDownloadDao;
import unnamed.GlobalUpdateListener;
import unnamed.JsonParser;
import unnamed.QuestionUpdateListener;

@DatabaseTable(tableName = "solution_pure")
public class SolutionPureBean extends KvBean implements GlobalUpdateListener, QuestionUpdateListener {

    public static String genUniqKey(int quizId, int questionId) {
        return quizId + "_" + questionId;
    }

    public SolutionPureBean() {
    }

    public SolutionPureBean(int quizId, SolutionPure pure) {
        key = genUniqKey(quizId, pure.getId());
        value = JsonParser.getGson().toJson(pure);
    }

    @Override
    public void onQuestionUpdate(int courseId, int[] questionIds) {
        List<String> keys = new ArrayList<String>();
        // One key per question id, built by genUniqKey with courseId as the first part, so all
        // listed keys go in a single delete.
        for (int questionId : questionIds) {
            keys.add(genUniqKey(courseId, questionId));
        }

        try {
            DeleteBuilder<SolutionPureBean, ?> deleteBuilder = EpisodeDownloadDao.getDao(SolutionPureBean.class).deleteBuilder();
            deleteBuilder.where().in("key", keys);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGlobalUpdate(int courseId) {
        try {
            DeleteBuilder<SolutionPureBean, ?> deleteBuilder = EpisodeDownloadDao.getDao(SolutionPureBean.class).deleteBuilder();
            // Since '`' follows '_' in character order, the half-open range from courseId_ to
            // courseId` holds only the keys that begin with courseId_. For 5 this means 5_1 and
            // 5_99, but not 50_1.
            deleteBuilder.where().ge("key", courseId + "_").and().lt("key", courseId + "`");
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
