/*
 * Sends the favourite ids joined with ',' as one form field. The response body is read as a
 * Boolean telling whether the deletion went through.
 */
package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;

import java.util.List;

/**
 * Removes the favourites with the given ids. Answers whether they were removed.
 */
public class DeleteFavoritesApi extends StringResponseApi {

    public DeleteFavoritesApi(List<?> ids) {
        super(TrumanUrl.getCoursePrefix() + "/favorites/delete",
                new FormParams.Form().addParam("ids", StringUtils.join(ids, ',')),
                RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, Boolean.class);
    }
}
