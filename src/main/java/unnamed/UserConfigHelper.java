/*
 * Applies a user configuration. It stores the user info, gets the favorite quizzes either by
 * updating subjects on the server or by reading them along with the user profile, and builds the
 * course list from the configured subjects merged with the server's course settings. It then sets
 * the current course set, quiz and selected course. Every remote call blocks, so applyUserConfig
 * waits for each one in turn. The exam-direction helpers write and read a TargetType list under a
 * second key in the same SpCache store.
 */
package unnamed;

import android.text.TextUtils;

import com.vallenix.android.business.common.exception.NotLoginException;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.business.tiku.common.model.CourseWithConfig;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.kjaccount.subject.bean.ConfigBean;
import com.vallenix.android.kjaccount.subject.bean.ExamDirectBean;
import com.vallenix.android.module.accountcommon.area.UpdateAllSubjectsApi;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.retrofit.data.TiRsp;
import com.vallenix.android.zhaojiao.common.user.TargetSubject;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserConfigHelper {
    /**
     * Does nothing when configBean is null or has no subjects. The first subject supplies the
     * prefix, the quiz id and the course-set id used by every later call.
     */
    public static void applyUserConfig(ConfigBean configBean, boolean updateSubjects) throws RequestAbortedException, ApiException, NotLoginException {
        if (configBean != null) {
            List<TargetSubject> list = configBean.subjectExts;
            if (list != null && list.size() != 0) {
                // The user info is stored before any remote call, so it stays stored even if a
                // later call throws.
                SpCache.put("sp_name_zhaojiao", "sp_zj_key_user_config", configBean.userInfoPro);
                TargetSubject targetSubject = configBean.subjectExts.get(0);
                String tikuCoursetPrefix = targetSubject.tikuCoursetPrefix;
                int quizId = targetSubject.quizId;
                int tikuCoursetId = targetSubject.tikuCoursetId;
                List<FavoriteQuiz> favoriteQuizzes = null;
                FavoriteQuiz favoriteQuiz = null;
                if (updateSubjects) {
                    // With updateSubjects, the server updates the subjects for the first subject's
                    // ids and sets the quiz, and the update response supplies the favorites; the
                    // user profile is not fetched on this path.
                    List<FavoriteQuiz> updatedQuizzes = (List) new UpdateAllSubjectsApi(tikuCoursetPrefix, new UpdateAllSubjectsApi.IdSubject[]{new UpdateAllSubjectsApi.IdSubject(tikuCoursetId, quizId)}).syncCall(null);
                    new SetQuizApi(tikuCoursetPrefix, quizId).syncCall(null);
                    favoriteQuizzes = updatedQuizzes;
                } else {
                    // Otherwise the favorites come from FavoriteQuizRepository, and the user
                    // profile is fetched and stored.
                    favoriteQuizzes = (List) FavoriteQuizRepository.getInstance().listFavoriteQuizzes(tikuCoursetPrefix).blockingFirst();
                    User user = (User) ((TiRsp) UserInfoApi.getInstance().getUser(tikuCoursetPrefix, UserManager.getInstance().getUserId()).blockingFirst()).getData();
                    if (user != null) {
                        UserManager.getInstance().setUser(user);
                        // A login name that is already set is kept; otherwise the phone is used,
                        // then the email, and with neither the name stays empty.
                        if (TextUtils.isEmpty(UserManager.getInstance().getLoginName())) {
                            if (!TextUtils.isEmpty(user.getPhone())) {
                                UserManager.getInstance().setLoginName(user.getPhone());
                            } else if (!TextUtils.isEmpty(user.getEmail())) {
                                UserManager.getInstance().setLoginName(user.getEmail());
                            }
                        }
                    }
                }
                FavoriteQuizCache.getInstance().setFavoriteQuizzes(favoriteQuizzes);
                // These server settings are used only to copy type and topColumn onto courses with
                // the same id.
                List courseConfigs = (List) UserApiFactory.createApi().getCourses(tikuCoursetPrefix, quizId, CacheControl.maxAge(7200L)).blockingFirst();
                ArrayList<CourseWithConfig> courses = new ArrayList<>();
                List<TargetSubject> subjects = configBean.subjectExts;
                // Each subject becomes one course, in the same order, so courses is never empty
                // here.
                for (int index = 0; index < subjects.size(); index++) {
                    CourseWithConfig courseWithConfig = new CourseWithConfig();
                    courseWithConfig.setId(subjects.get(index).tikuId);
                    courseWithConfig.setName(subjects.get(index).name);
                    courseWithConfig.setPrefix(subjects.get(index).tikuPrefix);
                    courseWithConfig.courseSubjectId = String.valueOf(subjects.get(index).id);
                    // The first setting with a matching id wins; a course with no match keeps its
                    // default type and topColumn.
                    if (courseConfigs != null) {
                        int configIndex = 0;
                        while (true) {
                            if (configIndex >= courseConfigs.size()) {
                                break;
                            } else if (((CourseWithConfig) courseConfigs.get(configIndex)).getId() == courseWithConfig.getId()) {
                                courseWithConfig.type = ((CourseWithConfig) courseConfigs.get(configIndex)).type;
                                courseWithConfig.topColumn = ((CourseWithConfig) courseConfigs.get(configIndex)).topColumn;
                                break;
                            } else {
                                configIndex++;
                            }
                        }
                    }
                    courseWithConfig.typeCommon = (int) subjects.get(index).type;
                    courses.add(courseWithConfig);
                }
                if (favoriteQuizzes != null && favoriteQuizzes.size() > 0) {
                    Iterator<FavoriteQuiz> iterator = favoriteQuizzes.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        FavoriteQuiz next = iterator.next();
                        // Only a favorite matching both the course-set id and the quiz id changes
                        // the course set and quiz. Without one, the previous ones stay.
                        if (next.equals(tikuCoursetId, quizId)) {
                            favoriteQuiz = next;
                            break;
                        }
                    }
                }
                if (favoriteQuiz != null) {
                    AppRuntime.getInstance().setCourseSet(favoriteQuiz.getCourseSet());
                    KeCourseSetManager.getInstance().setKeCourseSet(favoriteQuiz.getKeCourseSet());
                    QuizCache.getInstance().setQuiz(favoriteQuiz.getQuiz());
                }
                // courseSetId is read from AppRuntime, so it reflects whatever the favorite step
                // left there.
                int courseSetId = AppRuntime.getInstance().getCourseSetId();
                CourseManager.getInstance().setCourses(courseSetId, quizId, courses);
                int courseId = CourseManager.getInstance().getSelectedCourseId(courseSetId, quizId);
                // Keep the stored course only if it is still among the subjects
                int matchedId = 0;
                for (CourseWithConfig config : courses) {
                    if (config.getId() == courseId) {
                        matchedId = courseId;
                    }
                }
                courseId = matchedId;
                // Example: with subjects 11 and 12, a stored choice of 12 is kept, while a stored
                // 15 finds no match, leaves 0 and falls back to 11.
                if (courseId == 0) {
                    courseId = courses.get(0).getId();
                }
                CourseManager.getInstance().setSelectedCourseId(courseId);
            }
        }
    }

    /**
     * Reads back the list written by saveExamDirections under the same name and key, typed as a
     * list of TargetType.
     */
    public static List<TargetType> getExamDirections() {
        return (List) SpCache.get("sp_name_zhaojiao", "sp_zj_key_exam_directions", new TypeToken<List<TargetType>>() {
        }.getType());
    }

    public static void saveExamDirections(ConfigBean configBean) {
        List<ExamDirectBean> list = configBean.examDirects;
        // A null examDirects leaves the stored directions untouched, while an empty list stores an
        // empty list.
        if (list != null) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                TargetType targetType = new TargetType();
                // id becomes key, shortName becomes value, name becomes fullName and coursetPrefix
                // becomes courseSetPrefix.
                targetType.key = list.get(i).id;
                targetType.value = list.get(i).shortName;
                targetType.fullName = list.get(i).name;
                targetType.courseSetPrefix = list.get(i).coursetPrefix;
                arrayList.add(targetType);
            }
            SpCache.put("sp_name_zhaojiao", "sp_zj_key_exam_directions", arrayList);
        }
    }
}
