package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.network.exception.DecodeResponseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A page of a lecture course's goods: those under a navigation entry (0 for all) sold in a
 * province (0 for anywhere), from an item offset.
 */
public class CourseGoodsRequest extends BaseApi<RequestMode, List<Goods>> {

    public CourseGoodsRequest(String courseKey, int navId, int offset, int limit, int provinceId) {
        super(String.format(Locale.ROOT, "%s/android/%s/lecture_home/goods?navId=%d&offset=%d&limit=%d&provinceId=%d",
                StringEncoder.getApiHost(), courseKey, navId, offset, limit, provinceId), RequestMode.GET);
    }

    /** The same page, of the goods for an exam direction and school section. */
    public CourseGoodsRequest(String courseKey, int navId, int offset, int limit, int provinceId,
                              long examDirect, long schoolSection) {
        super(String.format(Locale.ROOT, "%s/android/%s/lecture_home/goods?navId=%d&offset=%d&limit=%d&provinceId=%d&examDirect=%d&schoolSection=%d",
                StringEncoder.getApiHost(), courseKey, navId, offset, limit, provinceId, examDirect, schoolSection), RequestMode.GET);
    }

    @Override
    protected List<Goods> parseResponse(String json) throws DecodeResponseException {
        try {
            JsonObject answer = JsonParser2.getGson().fromJson(json, JsonObject.class);
            List<Goods> goods = JsonParser2.getGson().fromJson(answer.get("data"), new TypeToken<List<Goods>>() {
            }.getType());
            return goods == null ? new ArrayList<>() : goods;
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
