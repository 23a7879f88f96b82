package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.truman.constant.TrumanUrl;

import java.util.List;

/**
 * The categories by which the lecture lists may be filtered.
 */
public class FilterCategoryApi extends StringResponseApi {

    public FilterCategoryApi() {
        super(TrumanUrl.lectureListUrl() + "/categories", RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, new TypeToken<List<IdName>>() { });
    }
}
