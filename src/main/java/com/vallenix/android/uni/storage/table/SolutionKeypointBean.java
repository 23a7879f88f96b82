/*
 * Stores a question's keypoint id/name list as Gson JSON in a key-value row keyed
 * quizId_exerciseId_questionId, and can read the question id back out of such a key.
 */
package com.vallenix.android.uni.storage.table;

import com.vallenix.android.uni.logic.SolutionKeypointPrefetcher;
import com.j256.ormlite.table.DatabaseTable;

import unnamed.JsonParser;
import unnamed.Strings.StringUtils;

@DatabaseTable(tableName = "solution_keypoints")
public class SolutionKeypointBean extends KvBean {

	public static String genUniqKey(int quizId, int exerciseId, int questionId) {
		return String.format("%s_%s_%s", quizId, exerciseId, questionId);
	}

	public static int getQuestionIdFromKey(String key) {
		if (StringUtils.isEmpty(key)) {
			return 0;
		}
		String[] arr = key.split("_");
		// For 3_7_42 this gives 42; a key without exactly three parts gives 0, and a non-numeric
		// last part throws NumberFormatException.
		return arr.length == 3 ? Integer.valueOf(arr[2]) : 0;
	}

	public SolutionKeypointBean() {
	}

	public SolutionKeypointBean(int quizId, int exerciseId, SolutionKeypointPrefetcher.SolutionKeypoints solutionKeypoints) {
		key = genUniqKey(quizId, exerciseId, solutionKeypoints.getQuestionId());
		value = JsonParser.getGson().toJson(solutionKeypoints.getIdNameList());
	}
}
