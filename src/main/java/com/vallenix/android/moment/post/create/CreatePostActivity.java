package com.vallenix.android.moment.post.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.blockeditor.BlockEditText;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MomentApi;
import unnamed.PostContentConverter;

/**
 * Writing a post for a community: the title bar's right button publishes the editor's text, and
 * the screen closes with the new post's id as its result.
 */
@Route("/moment/post/create")
public class CreatePostActivity extends BaseActivity {

    /** The input channel of a post written on this screen. */
    public static final int INPUT_CHANNEL_EDITOR = 1;

    @RequestParam
    public CommunityInfo communityInfo;
    @RequestParam
    public String pageId;
    /** The kind of view at the right of the title bar. */
    @RequestParam
    public int rightViewType;

    public TitleBar titleBar;
    public BlockEditText content;

    @Override
    public int getLayoutId() {
        return R.layout.moment_create_post_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        titleBar = findViewById(R.id.title_bar);
        content = findViewById(R.id.content);
        initTitleBarAction(rightViewType);
    }

    /** Makes the title bar's right button publish the post. */
    public void initTitleBarAction(int rightViewType) {
        titleBar.setListener(this::publish);
    }

    /** Sends the editor's text to the community; empty text is refused before any request. */
    public void publish() {
        if (TextUtils.isEmpty(content.getText())) {
            ToastUtils.showShort("帖子不能为空");
            return;
        }
        PostRequest postRequest = createPostRequest();
        getDialogManager().showProgress(this, "正在发表");
        MomentApi.getInstance().createPost(postRequest)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<Post>>() {
                    @Override
                    public void onSuccess(BaseRsp<Post> rsp) {
                        getDialogManager().dismissProgress();
                        if (rsp.getCode() != 1 || rsp.getData() == null) {
                            onFailed(new ApiException("Error rsponse code:" + rsp.getCode()));
                            return;
                        }
                        onPostCreated(rsp.getData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        getDialogManager().dismissProgress();
                        ToastUtils.showShort("发布失败");
                    }
                });
    }

    /** The post of the editor's text, for the community the page was opened with. */
    public PostRequest createPostRequest() {
        PostRequest postRequest = new PostRequest();
        if (communityInfo != null) {
            postRequest.setCommunityId(communityInfo.getId());
        }
        postRequest.setContent(content.getText().toString());
        postRequest.setContentFrags(PostContentConverter.toContentFrags(content.getEngine()));
        postRequest.setInputChannel(INPUT_CHANNEL_EDITOR);
        return postRequest;
    }

    /** Closes the screen with the published post's id, for the page that opened it. */
    public void onPostCreated(Post post) {
        ToastUtils.showShort("发布成功");
        setResult(RESULT_OK, new Intent().putExtra("postId", post.getId()));
        finish();
    }
}
