/*
 * Post detail screen, routed with priority 1 for detail paths with or without a post id, that
 * keeps the base behaviour but renders through ZJPostDetailCommonView.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.post;

import android.content.Context;

import com.vallenix.android.moment.post.detail.PostDetailActivity;
import com.vallenix.android.moment.post.detail.PostDetailCommonView;
import com.vallenix.android.router.annotation.Route;

@Route(priority = 1, value = {"/{device}/post/detail", "/{device}/post/detail/{postId}"})
public class ZJPostDetailActivity extends PostDetailActivity {

    @Override
    public PostDetailCommonView createCommonView(Context context) {
        return new ZJPostDetailCommonView(context);
    }
}
