/*
 * Replaces the title bar's right-button action on the question-sharing screen so that a tap
 * publishes the editor's content as a post. The click handler checks that the editor is not empty
 * and builds a PostRequest from the converted editor content and the current question. It then
 * shows a progress dialog, sends the request on an IO thread and handles the reply on the main
 * thread. The dialog is dismissed on both the success and the error path, and the activity
 * finishes only on a successful response. It relies on state inherited from ShareQuestionActivity:
 * communityInfo, titleBar, content, question and dialogManager.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.article.share;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.moment.blockeditor.BlockEditText;
import com.vallenix.android.moment.post.create.PostRequest;
import com.vallenix.android.moment.question.share.ShareQuestionActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.Route;

import java.util.List;

import unnamed.ApiObserver;
import unnamed.CollectionUtils;
import unnamed.MomentApi;
import unnamed.PostContentConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(value = {"/moment/share/question"}, priority = 1)
public class ZJShareQuestionActivity extends ShareQuestionActivity {


    @Override
    public void initTitleBarAction(int rightViewType) {
        // With no communityInfo the method returns before installing the listener, so the publish
        // action below is never attached.
        if (communityInfo == null) {
            return;
        }

        titleBar.setListener(new TitleBar.TitleBarListener() {
            @Override
            public void onRightClick() {
                BlockEditText contentEditor = content;
                // TextUtils.isEmpty stops on null or zero-length text with a toast, but text made
                // only of whitespace passes on to publishing.
                if (TextUtils.isEmpty(contentEditor.getText())) {
                    ToastUtils.showShort("帖子不能为空");
                    return;
                }

                PostRequest postRequest = new PostRequest();
                // The community id is fixed at 2 and the input channel at 1, whatever
                // communityInfo holds.
                postRequest.setCommunityId(2);
                List<PostContentFrag> fragList = PostContentConverter.toContentFrags(content.getEngine());
                // Content fragments are set only when the converter yields a non-empty list;
                // otherwise the request is sent without them.
                if (!CollectionUtils.isEmpty(fragList)) {
                    postRequest.setContentFrags(fragList);
                }
                postRequest.setInputChannel(1);
                // The question id is attached only when a question is present, so the post can be
                // created without one.
                if (question != null) {
                    postRequest.setQuestionId(question.getId());
                }
                // The progress dialog is shown before the request, and each callback below
                // dismisses it so it cannot stay on screen.
                dialogManager.showProgress(asBaseActivity(), "正在发表");

                // The network call runs on the IO scheduler and the callbacks run on the main
                // thread, where the toasts and finish() must run.
                MomentApi.getInstance()
                        .createPost(postRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<BaseRsp<Post>>() {
                            @Override
                            public void onNext(BaseRsp<Post> rsp) {
                                super.onNext(rsp);
                                dialogManager.dismissProgress();
                                // A null response or one where isSuccess is false counts as a
                                // failure and shows the same toast as onError.
                                if (rsp != null && rsp.isSuccess()) {
                                    ToastUtils.showShort("发布成功");
                                    finish();
                                } else {
                                    ToastUtils.showShort("发布失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dialogManager.dismissProgress();
                                ToastUtils.showShort("发布失败");
                            }
                        });
            }
        });
    }
}
