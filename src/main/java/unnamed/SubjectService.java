package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.kjaccount.subject.bean.ConfigBean;
import com.vallenix.android.retrofit.data.BaseRsp;

/** The user's subject (exam direction), as the subject choice screen sends it; through {@link SubjectApi}. */
public final class SubjectService {

    private static final SubjectService INSTANCE = new SubjectService();

    public static SubjectService getInstance() {
        return INSTANCE;
    }

    /** Chooses the exam direction with that key; answers the user's config with the choice. */
    public Observable<BaseRsp<ConfigBean>> chooseSubject(int key) {
        return SubjectApi.getInstance().selectExamDirect(key);
    }
}
