package com.vallenix.android.moment.post.create;

import com.vallenix.android.business.moment.bean.PostContentFrag;

import java.util.List;

/**
 * The body of a new post: the community it goes to, its text and content pieces, the channel it
 * was written in, and the question it shares, if any.
 */
public class PostRequest {
    private int communityId;
    private String content;
    private List<PostContentFrag> contentFrags;
    private int inputChannel;
    private long questionId;

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentFrags(List<PostContentFrag> contentFrags) {
        this.contentFrags = contentFrags;
    }

    public void setInputChannel(int inputChannel) {
        this.inputChannel = inputChannel;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }
}
