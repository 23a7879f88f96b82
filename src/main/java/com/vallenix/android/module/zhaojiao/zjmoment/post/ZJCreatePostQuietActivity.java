/*
 * Makes the quiet post-creation screen use a ZJPostHandler, passing the right-view type through
 * unchanged.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.post;

import com.vallenix.android.moment.post.create.CreatePostQuietActivity;
import com.vallenix.android.router.annotation.Route;

import unnamed.PostHandler;
import unnamed.ZJPostHandler;

@Route(value = {"/moment/post/create/quiet"}, priority = 1)
public class ZJCreatePostQuietActivity extends CreatePostQuietActivity {

    @Override
    public PostHandler createPostHandler(int rightViewType) {
        // Each call builds a new handler instance.
        return new ZJPostHandler(rightViewType);
    }
}
