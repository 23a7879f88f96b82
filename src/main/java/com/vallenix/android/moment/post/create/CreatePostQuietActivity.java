package com.vallenix.android.moment.post.create;

import android.os.Bundle;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.router.annotation.Route;

import unnamed.PostHandler;

/**
 * The quiet form of writing a post: it publishes as {@link CreatePostActivity} does, but tells
 * of the result through its post handler, from any thread, and returns no post to its opener.
 */
@Route("/moment/post/create/quiet")
public class CreatePostQuietActivity extends CreatePostActivity {

    public PostHandler postHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postHandler = createPostHandler(rightViewType);
    }

    /** The handler of this page for the title bar's right view type; pages may supply their own. */
    public PostHandler createPostHandler(int rightViewType) {
        return new PostHandler(rightViewType);
    }

    @Override
    public void onPostCreated(Post post) {
        PostHandler.toast(this, "发布成功");
        setResult(RESULT_OK);
        finish();
    }
}
