/*
 * Screen for writing a new post, routed at /moment/post/create with priority 1, that reuses the
 * base create page and hides its @-mention and label entry once the base onCreate has built the
 * layout.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.post;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.module.zhaojiao.zjmoment.R;
import com.vallenix.android.moment.post.create.CreatePostActivity;
import com.vallenix.android.router.annotation.Route;

/**
 * 创建帖子
 */
@Route(value = {"/moment/post/create"}, priority = 1)
public class ZJCreatePostActivity extends CreatePostActivity {
    public View atAndLabelView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        atAndLabelView = findViewById(R.id.at_and_label);
        // 隐藏@和标签入口
        atAndLabelView.setVisibility(View.GONE);
    }
}
