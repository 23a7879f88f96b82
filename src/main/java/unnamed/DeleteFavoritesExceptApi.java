package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;

import java.util.List;

/**
 * Removes every favourite but those with the given ids. Answers whether they were removed.
 */
public class DeleteFavoritesExceptApi extends StringResponseApi {

    public DeleteFavoritesExceptApi(List<?> keptIds) {
        super(TrumanUrl.getCoursePrefix() + "/favorites/delete_except",
                new FormParams.Form().addParam("ids", StringUtils.join(keptIds, ',')),
                RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, Boolean.class);
    }
}
