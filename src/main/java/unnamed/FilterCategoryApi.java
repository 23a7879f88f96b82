package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.truman.constant.TrumanUrl;

import java.util.List;

/**
 * The lecture categories that the lecture lists filter by, each an id and a name.
 */
public class FilterCategoryApi extends StringResponseApi {

    public FilterCategoryApi() {
        super(TrumanUrl.getCoursePrefix() + "/lectures/categories", RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, new TypeToken<List<IdName>>() { });
    }
}
