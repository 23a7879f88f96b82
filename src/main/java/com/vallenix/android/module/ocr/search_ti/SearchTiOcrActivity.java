package com.vallenix.android.module.ocr.search_ti;

import com.vallenix.android.module.ocr.base.AbsOcrActivity;
import com.vallenix.android.router.annotation.RequestParam;

import unnamed.RouteRequest;
import unnamed.Router;

/**
 * 拍照搜题: the camera page of the question search. The picture taken is searched on the picture
 * search result page ("/ti/picSearch/result"), which replaces this one.
 */
public class SearchTiOcrActivity extends AbsOcrActivity {

    @RequestParam
    public String tiCourse;

    @Override
    public void onPictureTaken(String picPath) {
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.path("/ti/picSearch/result");
        builder.addParam("tiCourse", tiCourse);
        builder.addParam("picPath", picPath);
        Router.getInstance().route(this, builder.build());
        finish();
    }
}
