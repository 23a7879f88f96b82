package com.vallenix.android.moment.question.share;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.moment.post.create.CreatePostActivity;
import com.vallenix.android.moment.post.create.PostRequest;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

/**
 * Sharing a question to the community: a post written about the question, published as on
 * {@link CreatePostActivity}.
 */
@Route("/moment/share/question")
public class ShareQuestionActivity extends CreatePostActivity {

    @RequestParam
    public Question question;

    /** The post about the question. */
    @Override
    public PostRequest createPostRequest() {
        PostRequest postRequest = super.createPostRequest();
        if (question != null) {
            postRequest.setQuestionId(question.getId());
        }
        return postRequest;
    }

    /** This page, as the base activity that dialogs are shown over. */
    public BaseActivity asBaseActivity() {
        return this;
    }
}
