package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.data.Episode;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a list of episodes. The reply holds the page's episodes as "list" and the size of the
 * whole list as pageInfo.totalItem, which is kept in {@link #total}.
 */
public class EpisodeListApi extends BaseRequest<FormParams.Form, List<Episode>> {

    public EpisodeListApi(String url) {
        super(url, FormParams.EMPTY_FORM_INSTANCE);
    }

    @Override
    public List<Episode> decodeResponse(String json) throws DecodeResponseException {
        try {
            JsonObject page = JsonParser.fromJson(json, JsonObject.class);
            if (page.has("pageInfo") && page.getAsJsonObject("pageInfo").has("totalItem")) {
                total = page.getAsJsonObject("pageInfo").get("totalItem").getAsInt();
            }
            if (!page.has("list") || page.get("list").isJsonNull()) {
                return new ArrayList<>();
            }
            return JsonParser.fromJson(page.get("list").toString(), new TypeToken<List<Episode>>() { });
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
