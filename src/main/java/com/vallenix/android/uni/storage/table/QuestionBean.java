/*
 * Holds a question as Gson JSON in a key-value row of the question table, keyed by two ids joined
 * with an underscore. It deletes rows when question or course updates arrive.
 */
package com.vallenix.android.uni.storage.table;

import com.vallenix.android.uni.data.question.Question;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.EpisodeDownloadDao;
import unnamed.GlobalUpdateListener;
import unnamed.JsonParser;
import unnamed.QuestionUpdateListener;

@DatabaseTable(tableName = "question")
public class QuestionBean extends KvBean implements GlobalUpdateListener, QuestionUpdateListener {

    public static String genUniqKey(int quizId, int questionId) {
        return quizId + "_" + questionId;
    }

    public QuestionBean() {
    }

    public QuestionBean(int quizId, Question question) {
        key = genUniqKey(quizId, question.getId());
        value = JsonParser.getGson().toJson(question);
    }

    @Override
    public void onQuestionUpdate(int courseId, int[] questionIds) {
        List<String> keys = new ArrayList<String>();
        for (int questionId : questionIds) {
            keys.add(genUniqKey(courseId, questionId));
        }

        try {
            DeleteBuilder<QuestionBean, ?> deleteBuilder = EpisodeDownloadDao.getDao(QuestionBean.class).deleteBuilder();
            deleteBuilder.where().in("key", keys);
            deleteBuilder.delete();
        } catch (SQLException e) {
            // SQL failures are printed and swallowed, so the caller is not told whether the delete
            // happened.
            e.printStackTrace();
        }
    }

    @Override
    public void onGlobalUpdate(int courseId) {
        try {
            DeleteBuilder<QuestionBean, ?> deleteBuilder = EpisodeDownloadDao.getDao(QuestionBean.class).deleteBuilder();
            // '`' is the character right after '_', so keys from courseId_ up to but not including
            // courseId` are exactly those starting with courseId_. For 12, the keys 12_5 and
            // 12_300 match, but 123_4 does not, as '3' sorts before '_'.
            deleteBuilder.where().ge("key", courseId + "_").and().lt("key", courseId + "`");
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
