/*
 * Loads solutions for a comma-separated list of question ids and publishes them through the base
 * view model's state. loadSolutions parses the ids into questionIds, zips two requests and
 * attaches keypoints to the solutions by question position. On an io thread it then replaces
 * solutionsById, posts each watched solution to its LiveData and posts 1 to loadState; a failure
 * posts 2.
 */
package com.vallenix.android.module.zhaojiao.zjquestion.solution;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionViewModel;
import com.vallenix.android.question.common.data.Solution;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiModeChecker;
import unnamed.ApiServiceFactory;
import unnamed.EmptyChecker;
import unnamed.RequestUrls;
import unnamed.SolutionService;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class ZJExerciseSolutionViewModel extends ExerciseSolutionViewModel {

    /**
     * 加载题目解析
     */
    public void loadSolutions(String tiCourse, String quesIds) {
        // quesIds must be a non-null comma-separated list of numbers, or empty for no question. An
        // empty or non-numeric entry makes parseLong throw, e.g. "12,,34".
        String ids[] = quesIds.isEmpty() ? new String[0] : quesIds.split(",");
        // The view model outlives a turned screen, whose page loads again: the ids start afresh.
        questionIds.clear();
        for (int i = 0; i < ids.length; ++i) {
            questionIds.add(Long.parseLong(ids[i]));
        }

        // 构造空的练习和答题卡
        exercise = new Exercise();
        exercise.sheet = new Sheet();

        // The service targets the course's base URL and is called only in remote mode; otherwise
        // an empty list goes into the zip.
        final SolutionService solutionService = ApiServiceFactory.getInstance().createService(RequestUrls.baseUrl(tiCourse), SolutionService.class);

        Observable.zip(ApiModeChecker.isRemote(tiCourse) ? solutionService.getSolutions(quesIds) : Observable.just(new ArrayList<>()),
                RequestUrls.resolve(RequestUrls.builderFor(tiCourse).withIds(quesIds)),
                (List<List<IdName>> keypoints, List<Solution> solutions) -> {
                    Map<Long, Solution> map = new HashMap<>();
                    for (Solution solution: solutions) {
                        // Keyed by the id widened to long so it matches questionIds; if an id
                        // repeats, the last solution wins.
                        map.put((long) solution.getId(), solution);
                    }
                    for (int i = 0; i < questionIds.size(); ++i) {
                        Solution solution = map.get(questionIds.get(i));
                        // Solutions whose id is not in questionIds stay in the map without
                        // keypoints, and an id with no solution is skipped.
                        if (solution != null && EmptyChecker.isNotEmptyCollection(keypoints)
                                && EmptyChecker.isNotEmptyCollection(keypoints.get(i))) {
                            solution.keypoints = keypoints.get(i).toArray(new IdName[0]);
                        }
                    }
                    return map;
                }
        )
         .observeOn(Schedulers.io())
         .subscribeOn(Schedulers.io())
         .subscribe(new ApiObserverNew<Map<Long, Solution>>() {
            @Override
            public void onSuccess(Map<Long, Solution> solutionMap) {
                solutionsById.clear();
                solutionsById.putAll(solutionMap);
                for (long key: solutionLiveDataMap.keySet()) {
                    solutionLiveDataMap.get(key).postValue(solutionsById.get(key));
                }
                loadState.postValue(1);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                e.printStackTrace();
                loadState.postValue(2);
            }
        });
    }
}
