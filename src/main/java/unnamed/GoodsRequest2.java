/*
 * Requests a page of goods with an empty form; KeApiUrls builds the URL from the keyword, category
 * ids, page number and seq, and the shared Gson parses the raw JSON into Goods.
 */
package unnamed;

import com.vallenix.android.business.ke.data.Goods;

public class GoodsRequest2 extends JsonApiRequest<BaseForm.EmptyForm, Goods> {

    public GoodsRequest2(String keyword, int cat, int categoryId, int pageNo, int seq) {
        super(KeApiUrls.goodsUrl(keyword, cat, categoryId, pageNo,seq), BaseForm.EMPTY_FORM_INSTANCE);
    }


    @Override
    public Goods parseResponse(String rawData) {
        return JsonParser2.getGson().fromJson(rawData, Goods.class);
    }
}
