/*
 * Declares HTTP endpoints for picture search: posting feedback, querying search status for a
 * course set prefix, and posting a search request. Each endpoint returns an observable response.
 */
package unnamed;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.ti.search.model.QuestionPage;
import com.vallenix.android.ti.search.model.QuestionRsp;
import com.vallenix.android.ti.search.model.SearchStatus;

import java.util.List;

import okhttp3.RequestBody;

public interface PicSearchApi {
    /**
     * Fixed once when the interface initializes; it joins the shared prefix with the test or
     * production host, chosen from the app config.
     */
    public static final String baseUrl = UrlPrefixProvider.getPrefix() + (FbAppConfig.getInstance().isTestEnv() ? "algo-test.example" : "algo.example");

    @HttpPost("picSearch/feedback")
    RxObservable<BaseRsp> feedback(@HttpBody RequestBody requestBody);

    @HttpGet("picSearch/searchStatus")
    RxObservable<BaseRsp<List<SearchStatus>>> getSearchStatus(@HttpQuery("courseSetPrefix") String str);

    @HttpPost("picSearch/search")
    RxObservable<QuestionRsp<QuestionPage>> search(@HttpBody RequestBody requestBody);
}
