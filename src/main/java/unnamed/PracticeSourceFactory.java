package unnamed;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.question.common.CreateExerciseApi;
import com.vallenix.android.ti.api.ListCategoriesApi;
import com.vallenix.android.uni.data.list.QKeypoint;

/**
 * What practising from a question list means for each list: its title and the name of its
 * questions, the text shown while it is empty, and the exercise made on a keypoint of it (the
 * screen asks for result 222 to load the list again).
 */
public final class PracticeSourceFactory {

    private PracticeSourceFactory() {
    }

    public static KeypointPracticeSource create(ListCategoriesApi.Filter filter) {
        switch (filter) {
            case ERROR:
                return new ListSource(filter, "错题本", "错题", "暂无错题，做错的题目会自动收录到这里", 1);
            case COLLECT:
                return new ListSource(filter, "收藏本", "收藏题", "暂无收藏，收藏的题目会出现在这里", 2);
            case NOTES:
                return new ListSource(filter, "笔记本", "笔记题", "暂无笔记，记过笔记的题目会出现在这里", 3);
            default:
                throw new IllegalArgumentException("no question list for " + filter);
        }
    }

    private static final class ListSource implements KeypointPracticeSource {
        private final ListCategoriesApi.Filter filter;
        private final String title;
        private final String subjectName;
        private final String emptyText;
        private final int level;

        ListSource(ListCategoriesApi.Filter filter, String title, String subjectName, String emptyText, int level) {
            this.filter = filter;
            this.title = title;
            this.subjectName = subjectName;
            this.emptyText = emptyText;
            this.level = level;
        }

        @Override
        public String getPath() {
            return emptyText;
        }

        /** The icon of the recent-week guide. */
        @Override
        public int getCount() {
            return R.drawable.ti_recent_week_guide;
        }

        @Override
        public String getSubjectName() {
            return subjectName;
        }

        @Override
        public String title() {
            return title;
        }

        /** The list's kind as the export asks for it: 1 errors, 2 collects, 3 notes. */
        @Override
        public int getLevel() {
            return level;
        }

        @Override
        public RouteRequest createPractice(String tiCourse, QKeypoint keypoint, String order) {
            CreateExerciseApi.CreateExerciseForm form = new CreateExerciseApi.CreateExerciseForm();
            form.addParam("keypointId", keypoint.getId());
            form.addParam("list", QuizApiCache.filterToPath(filter));
            form.addParam("order", order);
            return new RouteRequest.Builder()
                    .setPath(String.format("/%s/exercise/create", tiCourse))
                    .addParam("createForm", form)
                    .requestCode(222)
                    .build();
        }
    }
}
