package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.vallenix.android.business.ke.data.Goods;

/** Opens the page of a goods item (a lecture for sale) of a course. */
public final class GoodsNavigator {

    private GoodsNavigator() {
    }

    /**
     * Opens "/{prefix}/lecture/{id}", e.g. "/abc/lecture/12", with any extras given; answers
     * whether a screen took the path.
     */
    public static boolean openGoods(Context context, Goods goods, String productPrefix, Bundle extras) {
        RouteRequest.Builder builder = new RouteRequest.Builder()
                .setPath(String.format("/%s/lecture/%s", productPrefix, goods.getId()));
        if (extras != null) {
            for (String key : extras.keySet()) {
                builder.put(key, extras.get(key));
            }
        }
        return Router.getInstance().open(context, builder.build());
    }
}
