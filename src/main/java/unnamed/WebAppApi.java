package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zjmaterial.ui.detail.data.ArticleBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The web-app service (see {@link WebAppClient}). */
public interface WebAppApi {

    /** The articles of a material set: their ids and titles. */
    @GET("/android/material/articles")
    Observable<BaseRsp<List<ArticleBean>>> getArticles(@Query("materialId") String materialId);
}
