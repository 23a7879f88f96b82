package unnamed;

import com.vallenix.android.kjaccount.subject.bean.ConfigBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.functions.Function;

/**
 * Takes in the config the server answers a subject choice with, off the main thread: keeps the
 * exam directions, then applies the user's config (quiz, course set, courses) with the choice sent
 * on. The answer is passed on as it came.
 */
public class SubjectRequestStarter implements Function<BaseRsp<ConfigBean>, BaseRsp<ConfigBean>> {

    /** For the page that asks; the work does not depend on it. */
    public SubjectRequestStarter(RequestTag page) {
    }

    @Override
    public BaseRsp<ConfigBean> apply(BaseRsp<ConfigBean> rsp) throws Exception {
        if (rsp.getData() != null) {
            UserConfigHelper.saveExamDirections(rsp.getData());
            UserConfigHelper.applyUserConfig(rsp.getData(), true);
        }
        return rsp;
    }
}
