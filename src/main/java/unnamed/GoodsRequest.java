/*
 * Fetches a goods listing: the constructor packs category, type, paging, source, user and
 * category-family values into the URL and sends an empty form, and the JSON reply becomes a Goods
 * object.
 */
package unnamed;

import com.vallenix.android.business.ke.data.Goods;

public class GoodsRequest extends SimpleRequest<RequestForm.Params, Goods> {

    public GoodsRequest(String categoryId, int type, int page, int pageSize, int goodsSource, long userId, long categoryFamily) {
        super(GoodsUrls.buildUrl(categoryId, type, page, pageSize, goodsSource, userId, categoryFamily), RequestForm.EMPTY_FORM_INSTANCE);
    }

    @Override
    public Goods decodeResponse(String response) {
        return JsonParser2.getGson().fromJson(response, Goods.class);
    }
}
