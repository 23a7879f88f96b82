/*
 * Loads a province's cities and the user's study target config, and publishes each as Resource
 * LiveData that moves from loading to success or error. fetchTargetConfig requests the config. On
 * code 1 with at least one subject, it stores the chosen ids in SpCache, runs applyTargetSubjects
 * on the IO thread, and stores or clears the banner config before the result is posted.
 * applyTargetSubjects makes two blocking requests and rewrites shared state: favorite quizzes, the
 * selected quiz and course set, the saved user, and the course list and current course.
 * syncAreaTags runs alongside and posts an AreaChangedEvent once the tag sync answers.
 */
package com.vallenix.android.module.accountcommon.area.ui;

import android.content.Intent;

import com.vallenix.android.business.common.model.Quiz;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.module.accountcommon.area.UpdateAllSubjectsApi;
import com.vallenix.android.module.accountcommon.area.data.AreaCityBean;
import com.vallenix.android.moment.home.zhaokao.region.TagSelectResult;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.TargetSubject;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfigs;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuizApi;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AreaApi;
import unnamed.UserManager;
import unnamed.Resource;
import unnamed.SpCache;
import unnamed.RxEventBus;
import unnamed.FavoriteQuizCache;
import unnamed.KeCourseSetManager;
import unnamed.CacheControl;
import androidx.lifecycle.ViewModel;
import unnamed.AppRuntime;
import unnamed.QuizCache;
import unnamed.AreaChangedEvent;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import unnamed.AppRuntime2;
import unnamed.JsonParser2;
import io.reactivex.schedulers.Schedulers;
import unnamed.UserApiFactory;

public class AreaCityViewModel extends ViewModel {
    /**
     * Cities from loadCities; each call posts loading, then either the server list or an error
     * with an empty message.
     */
    public MutableLiveData<Resource<List<AreaCityBean>>> cities = new MutableLiveData<>();
    /**
     * Result of fetchTargetConfig, posted only after the side effects in its map step have run.
     */
    public MutableLiveData<Resource<UserTargetConfigs>> targetConfigs = new MutableLiveData<>();

    /**
     * The config request and syncAreaTags start independently, so the tag sync is sent even if the
     * config request later fails.
     */
    public void fetchTargetConfig(final long examDirect, final long schoolSection, final long subject, final long provinceId,
                                  final long cityId, int beanType, String provinceName, String cityName) {
        QuizApi.getInstance().fetchTargetConfig(examDirect, schoolSection, subject, provinceId, cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<BaseRsp<UserTargetConfigs>, BaseRsp<UserTargetConfigs>>() {
                    @Override
                    public BaseRsp<UserTargetConfigs> apply(BaseRsp<UserTargetConfigs> rsp) throws Exception {
                        // Only code 1 triggers the local updates below; any other response passes
                        // through unchanged.
                        if (rsp.getCode() == 1) {
                            UserTargetConfigs data = rsp.getData();
                            // Without at least one subject there is nothing to apply, so SpCache
                            // and the course caches are left as they were.
                            if (data == null || data.subjectExts == null || data.subjectExts.size() == 0) {
                                return null;
                            }
                            final UserTargetConfig targetConfig = new UserTargetConfig();
                            // The long ids are narrowed to int, so they must fit in int range to
                            // be stored as given.
                            targetConfig.examDirect = (int) examDirect;
                            targetConfig.schoolSection = (int) schoolSection;
                            targetConfig.subject = (int) subject;
                            targetConfig.provinceId = (int) provinceId;
                            targetConfig.cityId = (int) cityId;
                            // Saved before applySubjects runs, so the stored target is already
                            // updated even if applying later throws.
                            SpCache.put("sp_name_zhaojiao", "sp_zj_key_user_config", targetConfig);

                            // Blocking network calls run here on the IO thread; an exception
                            // thrown by them fails the stream instead of posting success.
                            applySubjects(data.subjectExts);
                            if (data.bannerTikuInfo != null) {
                                SpCache.put("sp_name_zhaojiao", "sp_zj_key_banner_config", data.bannerTikuInfo);
                            } else {
                                // Removing the key drops a banner saved for an earlier target when
                                // the new config has none.
                                SpCache.remove("sp_name_zhaojiao", "sp_zj_key_banner_config");
                            }
                        }

                        return rsp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> targetConfigs.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<UserTargetConfigs>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        targetConfigs.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<UserTargetConfigs> data) {
                        targetConfigs.postValue(Resource.success(data.getData()));
                    }
                });

        // Called right after subscribing rather than from the callbacks, so it runs whatever the
        // config result is.
        syncAreaTags(provinceId, cityId, beanType, provinceName, cityName);
    }

    /**
     * Forwards the list unchanged to applyTargetSubjects and rethrows its exceptions.
     */
    public static void applySubjects(List<TargetSubject> subjectExts) throws RequestAbortedException, ApiException {
        applyTargetSubjects(subjectExts);
    }

    /**
     * 更新常去列表、用户和quiz缓存以及课程配置信息
     */
    public static void applyTargetSubjects(List<TargetSubject> subjects) throws RequestAbortedException, ApiException {
        // Only the first subject picks the tiku prefix, quiz and course set. An empty list throws
        // IndexOutOfBoundsException here, so callers must pass at least one subject.
        String tikuPrefix = subjects.get(0).tikuCoursetPrefix;
        int quizId = subjects.get(0).quizId;
        int courseSetId = subjects.get(0).tikuCoursetId;

        // Exactly one id pair, taken from the first subject, is sent to the update request.
        UpdateAllSubjectsApi.IdSubject[] idSubjects = new UpdateAllSubjectsApi.IdSubject[1];
        idSubjects[0] = new UpdateAllSubjectsApi.IdSubject(courseSetId, quizId);
        UpdateAllSubjectsApi updateAllSubjectsApi = new UpdateAllSubjectsApi(tikuPrefix, idSubjects);
        // syncCall returns the decoded list directly, so this blocks the calling thread and must
        // run off the main thread.
        List<FavoriteQuiz> favoriteQuizzes = updateAllSubjectsApi.syncCall(null);

        // 保存常去列表
        FavoriteQuizCache.getInstance().setFavoriteQuizzes(favoriteQuizzes);
        Intent intent = new Intent("favorite.quiz.list.changed");
        // The extra is serialized from what the cache holds after setFavoriteQuizzes, not from the
        // raw response.
        intent.putExtra("favorite.quiz.list", JsonParser2.getSerializer().toJson(FavoriteQuizCache.getInstance().getFavoriteQuizzes()));
        AppRuntime2.getInstance().sendBroadcast(intent);

        // Fetched with a two-hour cache (2 * 60 * 60 = 7200 seconds); blockingGet waits for the
        // result on the current thread.
        List<CourseWithConfig> courseWithConfigs = (List) UserApiFactory.createApi()
                .getCourses(tikuPrefix, quizId, CacheControl.cacheFor(2 * 60 * 60)).blockingGet();

        // Builds one course per subject in list order, copying the id, name and prefix, and
        // storing the subject id as a string.
        List<CourseWithConfig> courses = new ArrayList<>();
        for (int i = 0; i < subjects.size(); i++) {
            CourseWithConfig course = new CourseWithConfig();
            course.setId(subjects.get(i).tikuId);
            course.setName(subjects.get(i).name);
            course.setPrefix(subjects.get(i).tikuPrefix);
            course.courseSubjectId = String.valueOf(subjects.get(i).id);
            // type and topColumn come from the first fetched course with the same id; if none
            // matches or the fetch gave null, they keep their defaults. For subjects 5 and 7 with
            // only 7 fetched, course 5 keeps its defaults.
            if (courseWithConfigs!=null) {
                for (int j = 0; j < courseWithConfigs.size(); j++) {
                    if (courseWithConfigs.get(j).getId() == course.getId()) {
                        course.type = courseWithConfigs.get(j).type;
                        course.topColumn = courseWithConfigs.get(j).topColumn;
                        break;
                    }
                }
            }

            // Set for every course, matched or not, from the subject's own type narrowed to int.
            course.typeCommon = (int) subjects.get(i).type;
            courses.add(course);
        }

        FavoriteQuiz newSelectedQuiz = null;
        // Looks for the favorite matching the first subject's course set and quiz; the first match
        // wins.
        if (favoriteQuizzes != null && favoriteQuizzes.size() > 0) {
            for (FavoriteQuiz favoriteQuiz : favoriteQuizzes) {
                if (favoriteQuiz.equals(courseSetId, quizId)) {
                    newSelectedQuiz = favoriteQuiz;
                    break;
                }
            }
        }

        Quiz quiz = null;
        if (newSelectedQuiz != null) {
            quiz = newSelectedQuiz.getQuiz();
            // The course set and KeCourseSet change only when a favorite matched; otherwise they
            // keep their earlier values.
            AppRuntime.getInstance().setCourseSet(newSelectedQuiz.getCourseSet());
            KeCourseSetManager.getInstance().setKeCourseSet(newSelectedQuiz.getKeCourseSet());
        }
        if (quiz == null) {
            // Fallback quiz with the quiz id and an empty name, so quiz is never null below.
            quiz = new Quiz(quizId, "");
        }

        QuizCache.getInstance().setQuiz(quiz);
        User user = UserManager.getInstance().getUser();
        // The saved user is updated only when one exists, while QuizCache is set either way.
        if (user != null) {
            user.setQuiz(quiz);
            UserManager.getInstance().saveUser(user);
        }

        // Read after the possible setCourseSet above, so it holds the new course set when a
        // favorite matched.
        int localCurCourseSetId = AppRuntime.getInstance().getCourseSetId();

        CourseManager.getInstance().saveCourses(localCurCourseSetId, quizId, courses);
        // Read back after saving, so it is the current course stored for this course set and quiz.
        int course = CourseManager.getInstance().getCurrentCourseId(localCurCourseSetId, quizId);

        // Keeps the current course if it is among the new courses, else picks the first one. With
        // courses 5 and 7, current 7 stays 7 and current 9 becomes 5. Zero marks no match, so a
        // current id of 0 also falls back to the first course.
        int selectId = 0;
        for (CourseWithConfig c : courses) {
            if (c.getId() == course) {
                selectId = course;
            }
        }
        // courses is never empty here, because subjects had at least one element.
        selectId = selectId == 0 ? courses.get(0).getId() : selectId;
        CourseManager.getInstance().setCurrentCourseId(selectId);
    }

    /**
     * Builds one tag group for the chosen area and syncs its ids. beanType 1 yields a single
     * top-level tag with a fixed name; any other value yields a province tag plus a city tag under
     * it.
     */
    public final void syncAreaTags(long provinceId, long cityId, int beanType, String provinceName, String cityName) {
        List<List<ArticleTag>> tags = new ArrayList<>();
        List<ArticleTag> tag1 = new ArrayList<>();
        ArticleTag t1 = new ArticleTag();
        t1.setId(provinceId);
        t1.setParentId(0);
        t1.setLevel(0);
        t1.setType(1);
        if (beanType == 1) {
            t1.setName("国家");
        } else {
            t1.setName(provinceName);
        }
        tag1.add(t1);

        if (beanType != 1) {
            ArticleTag t2 = new ArticleTag();
            t2.setId(cityId);
            // The city tag points to the province id narrowed to int.
            t2.setParentId((int) provinceId);
            t2.setType(1);
            t2.setName(cityName);
            t2.setLevel(1);
            tag1.add(t2);
        }
        tags.add(tag1);

        TagSelectResult result = new TagSelectResult(tags);

        // The ids mirror the tags: provinceId 11 and cityId 1101 give [[11, 1101]], or [[11]] when
        // beanType is 1.
        List<List<Long>> ids = new ArrayList<>();
        List<Long> id1 = new ArrayList<>();
        id1.add(provinceId);
        if (beanType != 1) {
            id1.add(cityId);
        }

        ids.add(id1);
        // Runs on a new thread. Any response, whatever its code, posts an AreaChangedEvent, while
        // failures are only printed.
        AreaApi.getInstance().syncTags(ids)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseRsp<Boolean>>() {
                    @Override
                    public void accept(BaseRsp<Boolean> rsp) throws Exception {
                        AreaChangedEvent event = new AreaChangedEvent();
                        RxEventBus.getInstance().post(event);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Posts loading, then the province's cities or an error; results are delivered on the main
     * thread.
     */
    public void loadCities(long provinceId) {
        AreaApi.getInstance().getCities(provinceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> cities.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<List<AreaCityBean>>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        cities.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<List<AreaCityBean>> data) {
                        cities.postValue(Resource.success(data.getData()));
                    }
                });
    }
}
