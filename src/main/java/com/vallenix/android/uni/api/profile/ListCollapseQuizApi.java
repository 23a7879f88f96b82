/*
 * Issues a GET to the base URL plus /quizzes/group and parses the JSON reply into a CollapseQuiz,
 * which holds one name and a list of Quiz entries. There is no success override, so nothing is
 * cached here.
 */
package com.vallenix.android.uni.api.profile;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.profile.Quiz;

import java.util.List;

import org.json.JSONObject;

import unnamed.BaseSimpleApi;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.RequestMode;

public final class ListCollapseQuizApi extends BaseSimpleApi {
    public ListCollapseQuizApi() {
        super(String.format("%s/quizzes/group", Logger.baseUrl()), RequestMode.GET);
    }

    @Override
    protected final Object parseResponse(JSONObject response) throws JsonException {
        return JsonParser.parse(response, ListCollapseQuizApi.CollapseQuiz.class);
    }

    public static class CollapseQuiz extends BaseData {
        private String name;
        /**
         * Each CollapseQuiz pairs one group name with its list of Quiz entries.
         */
        private List<Quiz> quizzes;

        public void setName(String name) {
            this.name = name;
        }

        public void setQuizzes(List<Quiz> quizzes) {
            this.quizzes = quizzes;
        }

        public String getName() {
            return name;
        }

        public List<Quiz> getQuizzes() {
            return quizzes;
        }
    }
}
