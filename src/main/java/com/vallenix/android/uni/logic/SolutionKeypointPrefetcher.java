/*
 * Supplies, for one keypoint id and a list of question ids within a category, each question's list
 * of IdName entries, through BasePrefetcher's fetch, readCache and writeCache hooks. Cached data
 * lives in a key-value table with one row per question, keyed by category, keypoint and question,
 * and the list stored as JSON. Network results come from SolutionKeypointsApi, synchronously
 * through fetchSync or asynchronously through fetchAsync, which hands them to onFetched.
 * buildKeypoints matches the API's lists to the question ids by position.
 */
package com.vallenix.android.uni.logic;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.storage.table.KvBean;
import com.vallenix.android.uni.storage.table.SolutionKeypointBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiError;
import unnamed.BasePrefetcher;
import unnamed.JsonParser;
import unnamed.KvDao;
import unnamed.NetworkException;
import unnamed.SolutionKeypointsApi;

public final class SolutionKeypointPrefetcher extends BasePrefetcher {
    /**
     * Part of every cache key, so the same keypoint and question under different categories are
     * separate rows.
     */
    private int category;

    public SolutionKeypointPrefetcher(int category, int keypointId, int[] questionIds) {
        // questionIds must be non-null, since its length sizes the result array handed to the base
        // class.
        super(keypointId, questionIds, new SolutionKeypoints[questionIds.length]);
        this.category = category;
    }

    /**
     * The result lines up with questionIds, and a slot with no cached row stays null. For example,
     * ids [11, 12, 13] with rows only for 11 and 13 give [k11, null, k13]. A repeated id fills
     * every one of its slots.
     */
    public final SolutionKeypoints[] loadFromCache(int keypointId, int[] questionIds) {
        KvDao keypointBeanDao = new KvDao(SolutionKeypointBean.class);
        List<String> kvKeys = new ArrayList<String>();
        for (int questionId : questionIds) {
            kvKeys.add(SolutionKeypointBean.genUniqKey(category, keypointId, questionId));
        }
        List<KvBean> kvs = keypointBeanDao.queryByKeys(kvKeys);
        Map<Integer, SolutionKeypoints> idNameLists = new HashMap<Integer, SolutionKeypoints>();
        // The TypeToken keeps the generic List<IdName> type so Gson can rebuild each element as
        // IdName.
        Type typeOf = new TypeToken<List<IdName>>() {}.getType();
        for (KvBean kv : kvs) {
            // The question id is recovered from the key itself, so the order of queryByKeys
            // results does not matter.
            int questionId = SolutionKeypointBean.getQuestionIdFromKey(kv.getKey());
            List<IdName> idNames = JsonParser.getGson().fromJson(kv.getValue(), typeOf);
            idNameLists.put(questionId, new SolutionKeypoints(questionId, idNames));
        }
        SolutionKeypoints[] keypoints = new SolutionKeypoints[questionIds.length];
        for (int i = 0; i < questionIds.length; i++) {
            if (idNameLists.containsKey(questionIds[i])) {
                keypoints[i] = idNameLists.get(questionIds[i]);
            }
        }
        return keypoints;
    }

    /**
     * Each element becomes one bean built from category, keypointId and that element, and all
     * beans are written in one saveAll call.
     */
    public final void saveToCache(int keypointId, SolutionKeypoints[] keypoints) {
        List<KvBean> keypointBeans = new ArrayList<KvBean>();
        for (SolutionKeypoints keypoint : keypoints) {
            keypointBeans.add(new SolutionKeypointBean(category, keypointId, keypoint));
        }
        new KvDao(SolutionKeypointBean.class).saveAll(keypointBeans);
    }

    public final SolutionKeypoints[] fetchSync(int keypointId, int[] questionIds)
            throws NetworkException, ApiError {
        SolutionKeypointsApi getKeypoints = new SolutionKeypointsApi(keypointId, questionIds, null);
        // An unchecked cast: the synchronous call's result is expected to be one IdName list per
        // requested question, in order.
        List<List<IdName>> idNameLists = (List<List<IdName>>) getKeypoints.syncCall(null, false);
        return buildKeypoints(questionIds, idNameLists);
    }

    @Override
    public final void fetchAsync(final int keypointId, final int[] questionIds) {
        final SolutionKeypointPrefetcher self = this;
        // Only onSuccess is overridden here, so a failed request never reaches onFetched from this
        // callback. The call is made with a null activity.
        new SolutionKeypointsApi(keypointId, questionIds, new ApiCallback() {
            @Override
            public final void onSuccess(Object newIdNameLists) {
                super.onSuccess(newIdNameLists);

                List<List<IdName>> idNameLists = (List<List<IdName>>) newIdNameLists;
                self.onFetched(questionIds, buildKeypoints(questionIds, idNameLists));
            }
        }).call((FbActivity) null);
    }

    /**
     * List i from the API belongs to questionIds[i]. If the response is shorter, the remaining
     * questions get a null list, and any extra lists are ignored. For example, ids [4, 9, 2] with
     * two lists give a null list for question 2. Every slot always holds a non-null
     * SolutionKeypoints.
     */
    static SolutionKeypoints[] buildKeypoints(int[] questionIds, List<List<IdName>> idNameLists) {
        SolutionKeypoints[] keypoints = new SolutionKeypoints[questionIds.length];
        for (int i = 0; i < questionIds.length; i++) {
            List<IdName> idNameList = null;
            if (i < idNameLists.size()) {
                idNameList = idNameLists.get(i);
            }
            keypoints[i] = new SolutionKeypoints(questionIds[i], idNameList);
        }
        return keypoints;
    }

    @Override
    protected final IJsonable[] fetch(int keypointId, int[] questionIds)
            throws NetworkException, ApiError {
        return fetchSync(keypointId, questionIds);
    }

    @Override
    protected final IJsonable[] readCache(int keypointId, int[] questionIds) {
        return loadFromCache(keypointId, questionIds);
    }

    @Override
    protected final void writeCache(int keypointId, IJsonable[] keypoints) {
        saveToCache(keypointId, (SolutionKeypoints[]) keypoints);
    }

    /**
     * Pairs one question id with its IdName list; it is what the cache methods read and write and
     * what the fetch methods return.
     */
    public static class SolutionKeypoints extends BaseData {
        private int questionId;
        private List<IdName> idNameList;

        public SolutionKeypoints() {
        }

        public SolutionKeypoints(int questionId, List<IdName> idNameList) {
            this.questionId = questionId;
            this.idNameList = idNameList;
        }

        public List<IdName> getIdNameList() {
            return idNameList;
        }

        public void setIdNameList(List<IdName> idNameList) {
            this.idNameList = idNameList;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }
    }
}
