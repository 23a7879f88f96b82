/*
 * Opens a post's page: after the base activity sets up the page, it adds a common view to the post
 * container and asks the server for the post with the path's postId. A reply with code 1 and data
 * is rendered into that view, together with a data source built from pageId and REQ_SOURCE. Any
 * other reply, or a failed request, shows a toast and closes the page.
 */
package com.vallenix.android.moment.post.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import unnamed.DataSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MomentApi;

/**
 * A post's page: loads the post of the path's id from the server and shows it in the common view
 * that the page makes.
 */
@Route({"/{device}/post/detail", "/{device}/post/detail/{postId}"})
public class PostDetailActivity extends BaseActivity {

    /** Request source of the counts that a post's page is seen under. */
    public static final String REQ_SOURCE = "vallenix.post.detail";

    // Taken from the {postId} part of the path; it is the id that loadPost asks the server for.
    @PathVariable
    public long postId;
    @RequestParam
    public String pageId;

    public PostDetailCommonView commonView;

    @Override
    public int getLayoutId() {
        return R.layout.moment_post_detail_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base activity's onCreate has already started finishing, no view is built and no
        // request is sent.
        if (isFinishing()) {
            return;
        }
        commonView = createCommonView(this);
        ((ViewGroup) findViewById(R.id.post_container)).addView(commonView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sent only after commonView is set, because the success callback renders into that view.
        loadPost();
    }

    /** The view that shows the post; pages may supply their own. */
    public PostDetailCommonView createCommonView(Context context) {
        return new PostDetailCommonView(context);
    }

    public void loadPost() {
        MomentApi.getInstance().getPost(postId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<Post>>() {
                    @Override
                    public void onSuccess(BaseRsp<Post> rsp) {
                        // Only code 1 with non-null data counts as success. Any other code, or
                        // code 1 with null data, goes to onFailed, so both cases toast and close
                        // the page. For example, a reply with code 0 produces an exception whose
                        // message ends in 0.
                        if (rsp.getCode() != 1 || rsp.getData() == null) {
                            onFailed(new ApiException("Error rsponse code:" + rsp.getCode()));
                            return;
                        }
                        // pageId comes from the request parameters and is passed as given,
                        // together with this page's fixed REQ_SOURCE.
                        commonView.render(rsp.getData(), new DataSource(pageId, REQ_SOURCE));
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        ToastUtils.showShort("帖子不存在");
                        // Closing the page is the only outcome of a failure; the request is not
                        // retried.
                        finish();
                    }
                });
    }
}
