/*
 * Shows the comments of one episode in a paged list, with a header summarizing the rating
 * distribution and an entry point for writing a comment. The episode arrives as a parcelable
 * intent extra. Its comment statistics, title and teacher seed the header, and the activity
 * finishes at once if any of them is missing. Comment pages of 50 are fetched in sequence through
 * loadComments, and each successful page advances pageIndex. A separate lookup of the user's own
 * comment decides, through the handler, whether the input entry is shown. A returned submission
 * updates the statistics locally and reloads the list from the first page.
 */
package com.vallenix.truman.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.User;
import com.vallenix.android.uni.ui.bar.BackBar;
import com.vallenix.truman.data.BaseEpisode;
import com.vallenix.truman.data.EpisodeComment;
import com.vallenix.truman.data.EpisodeCommentList;
import com.vallenix.truman.data.EpisodeCommentStat;
import com.vallenix.truman.ui.adapter.CommentItemView;
import com.vallenix.truman.ui.adapter.EpisodeCommentStatView;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.AccountManager;
import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.BaseListAdapter;
import unnamed.CommentListRequest;
import unnamed.DensityUtils;
import unnamed.LectureRouter;
import unnamed.MicManager;
import unnamed.MyCommentRequest;
import unnamed.OnLoadMoreListener;
import unnamed.Strings;
import unnamed.TimeUtils;

/**
 * Implements Handler.Callback so that completion of the my-comment lookup is routed through
 * handleMessage on the handler created in onCreate.
 */
public class EpisodeCommentListActivity extends BaseActivity implements Handler.Callback {
    /**
     * Rating counts and average for the episode; updated in place when the user submits a comment
     * and redrawn by updateStatView.
     */
    private EpisodeCommentStat commentStat;
    private String title;
    @ViewId(R.id.comment_list)
    ListViewWithLoadMore commentListView;

    @ViewId(R.id.comment_list_container)
    private ViewGroup commentListContainer;

    @ViewId(R.id.comment_input)
    private View commentInputView;

    /**
     * Read from the comment.able extra, defaulting to false; when false the my-comment lookup is
     * skipped and the input entry stays hidden.
     */
    private boolean commentAble;
    private int episodeId;
    /**
     * Replaced on every updateStatView call and installed as the adapter's single header.
     */
    private EpisodeCommentStatView statView;
    @ViewId(R.id.episode_empty_comment_tip)
    private TextView emptyCommentTip;

    Handler handler;

    @ViewId(R.id.title_bar)
    BackBar titleBar;
    CommentListAdapter adapter;
    /**
     * The user's own comment, null until the lookup or a submission supplies one; null means the
     * input entry is offered.
     */
    EpisodeComment myComment;
    /**
     * Zero-based index of the next page to request; it advances only after a page loads
     * successfully.
     */
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().logEvent(this, "fb_episode_evaluate_pageshow");
        BaseEpisode baseEpisode = getIntent().getParcelableExtra("baseEpisode");
        if (baseEpisode == null || baseEpisode.getCommentStat() == null || baseEpisode.getTitle() == null
                || baseEpisode.getTeacher() == null) {
            Toast.makeText(EpisodeCommentListActivity.this, com.easemob.helpdeskdemo.R.string.illegal_call,
                    Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            title = baseEpisode.getTitle() + " - " + baseEpisode.getTeacher().getName();
            commentStat = baseEpisode.getCommentStat();
            episodeId = commentStat.getEpisodeId();
            commentAble = getIntent().getBooleanExtra("comment.able", false);
        }
        handler = new Handler(this);
        AccountManager.getInstance().refresh();
        titleBar.setTitle(R.string.comment_list_title_default);
        // Kept hidden until the my-comment lookup finishes, so the entry is not offered before it
        // is known whether the user has already commented.
        commentInputView.setVisibility(View.GONE);
        adapter = new CommentListAdapter(getBaseContext());
        // The adapter starts with an empty list, and later pages are appended to it as they load.
        adapter.setItems(new ArrayList());
        commentListView.setAdapter(adapter);
        commentInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analytics.getInstance().logEvent(EpisodeCommentListActivity.this.getBaseContext(),
                        "fb_episode_access_evaluate");
                LectureRouter.toCommentEdit(EpisodeCommentListActivity.this, episodeId, "offline");
            }
        });
        loadComments();
        if (commentAble) {
            // Looks up this user's existing comment for the episode; this runs only when
            // commenting is allowed.
            new MyCommentRequest(episodeId) {
                @Override
                protected final void onSuccess(Object object) {
                    EpisodeComment episodeComment = (EpisodeComment) object;
                    super.onSuccess(episodeComment);
                    myComment = episodeComment;
                }

                @Override
                protected final boolean shouldIgnoreError(ApiException apiException) {
                    // no comment of the user yet
                    return apiException.statusCode == 404 || super.shouldIgnoreError(apiException);
                }

                @Override
                protected final void onFinished() {
                    super.onFinished();
                    // Runs after a success or an ignored error alike, so the input visibility is
                    // decided in both cases; after a 404, myComment stays null and the entry is
                    // shown.
                    handler.sendEmptyMessage(1);
                }
            }.call(this);
        } else {
            commentInputView.setVisibility(View.GONE);
        }
        emptyCommentTip.setVisibility(View.GONE);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_episode_comment_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17 with RESULT_OK is handled as a submitted comment, which the result
        // carries under the comment extra.
        if (17 == requestCode && Activity.RESULT_OK == resultCode) {
            DensityUtils.toast(getString(R.string.comment_submit_success));
            myComment = data.getParcelableExtra("comment");
            updateInputVisibility();
            // Scores use a ten-point scale and fall into five star buckets, each two points wide.
            // For example, a score of 7 fails the <=2, <=4 and <=6 tests, passes <=8, and so adds
            // to the four-star count; anything above 8 counts as five stars.
            int score = myComment.getScore();
            if (score <= 2) {
                commentStat.setOneStarCount(commentStat.getOneStarCount() + 1);
            } else if (score <= 4) {
                commentStat.setTwoStarCount(commentStat.getTwoStarCount() + 1);
            } else if (score <= 6) {
                commentStat.setThreeStarCount(commentStat.getThreeStarCount() + 1);
            } else if (score <= 8) {
                commentStat.setFourStarCount(commentStat.getFourStarCount() + 1);
            } else {
                commentStat.setFiveStarCount(commentStat.getFiveStarCount() + 1);
            }
            // The average is computed from the old count before the next line increments it, so
            // this order matters. With an average of 8 over 3 comments and a new score of 4, (4 +
            // 8*3) / (3 + 1) gives 7, and the count then becomes 4.
            commentStat.setAvgScore((score + commentStat.getAvgScore() * commentStat.getCount()) /
                    (commentStat.getCount() + 1));
            commentStat.setCount(commentStat.getCount() + 1);
            updateStatView();
            // Discards the loaded pages and restarts from page 0, so the refetched list includes
            // the new comment.
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            pageIndex = 0;
            loadComments();
            if (emptyCommentTip.getVisibility() == View.VISIBLE) {
                emptyCommentTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only what == 1, sent when the my-comment lookup finishes, is handled; any other message
        // returns false and is left unconsumed.
        boolean b = false;
        switch (message.what) {
            case 1:
                updateInputVisibility();
                b = true;
                break;
        }
        return b;
    }

    private void updateInputVisibility() {
        if (myComment == null) {
            commentInputView.setVisibility(View.VISIBLE);
        } else {
            commentInputView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests page pageIndex with 50 comments per page and appends the result. A full page
     * installs a listener that calls this method again for the next page, while a shorter or null
     * page ends load-more. For example, 120 comments load as pages 0, 1 and 2 with 50, 50 and 20
     * items, and the third page stops paging. Success and failure both rebuild the stats header.
     */
    final void loadComments() {
        commentListView.setLoading(true);
        new CommentListRequest(episodeId, pageIndex, 50) {
            @Override
            protected final void onSuccess(Object object) {
                EpisodeCommentList episodeCommentList = (EpisodeCommentList) object;
                super.onSuccess(episodeCommentList);
                commentListView.setLoading(false);
                if (episodeCommentList.getList() == null || episodeCommentList.getList().size() < 50) {
                    commentListView.finishLoadMore();
                } else {
                    commentListView.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public final void onLoadMore() {
                            loadComments();
                        }
                    });
                }
                // The title shows the server's total item count, not the number of comments loaded
                // so far.
                titleBar.setTitle(getString(com.vallenix.android.kuaiji.R.string.comment_list_title, Integer.valueOf
                        (episodeCommentList.getPageInfo().getTotalItem())));
                pageIndex++;
                adapter.appendItems(episodeCommentList.getList());
                // The empty tip appears only when nothing has been loaded across all pages.
                if (adapter.getDataCount() == 0) {
                    showEmptyTip();
                } else {
                    commentListView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                updateStatView();
            }

            @Override
            protected final void onFailure(ApiError apiError) {
                super.onFailure(apiError);
                // A failed page ends load-more, so the list offers no further paging after an
                // error.
                commentListView.finishLoadMore();
                if (adapter.getDataCount() == 0) {
                    showEmptyTip();
                }
                updateStatView();
            }
        }.call(this);
    }

    final void showEmptyTip() {
        emptyCommentTip.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a fresh header view from title and commentStat on each call. The ten-point average is
     * halved for the five-star bar, so an average of 7 draws 3.5 stars. With zero comments the
     * numeric score is hidden and a no-comment tip replaces the count. Each progress bar gets its
     * bucket's share from calculatePercent. Clearing the headers before adding at index 0 keeps
     * exactly one header.
     */
    final void updateStatView() {
        statView = new EpisodeCommentStatView(this);
        EpisodeCommentStatView episodeCommentStatView = statView;
        String str = title;
        EpisodeCommentStat commentStat1 = commentStat;
        episodeCommentStatView.headerLectureTeacher.setText(str);
        episodeCommentStatView.commentScoreBar.setScore(((float) commentStat1.getAvgScore()) / 2.0f);
        if (commentStat1.getCount() == 0) {
            episodeCommentStatView.commentScoreText.setVisibility(View.GONE);
            episodeCommentStatView.commentScoreNumber.setText(episodeCommentStatView.getResources().getString(R.string
                    .episode_no_comment_tip));
        } else {
            episodeCommentStatView.commentScoreText.setVisibility(View.VISIBLE);
            episodeCommentStatView.commentScoreText.setText(String.format("%.1f", Float.valueOf(commentStat1
                    .getAvgScore())));
            episodeCommentStatView.commentScoreNumber.setText(String.format("%d个评分", Integer.valueOf(commentStat1
                    .getCount())));
        }
        episodeCommentStatView.fiveStarsProgressBar.setProgress(EpisodeCommentStatView.calculatePercent(commentStat1
                .getFiveStarCount(), commentStat1));
        episodeCommentStatView.fourStarsProgressBar.setProgress(EpisodeCommentStatView.calculatePercent(commentStat1
                .getFourStarCount(), commentStat1));
        episodeCommentStatView.threeStarsProgressBar.setProgress(EpisodeCommentStatView.calculatePercent(commentStat1
                .getThreeStarCount(), commentStat1));
        episodeCommentStatView.twoStarsProgressBar.setProgress(EpisodeCommentStatView.calculatePercent(commentStat1
                .getTwoStarCount(), commentStat1));
        episodeCommentStatView.oneStarProgressBar.setProgress(EpisodeCommentStatView.calculatePercent(commentStat1
                .getOneStarCount(), commentStat1));
        adapter.clearHeaders();
        adapter.addHeader(0, statView);
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds EpisodeComment items to CommentItemView rows, which are constructed in code rather
     * than inflated.
     */
    public final class CommentListAdapter extends BaseListAdapter<EpisodeComment> {

        private EpisodeCommentListActivity activity;

        public CommentListAdapter(Context context) {
            super(context);
            this.activity = EpisodeCommentListActivity.this;
        }

        @Override
        protected final View createView(LayoutInflater inflater, ViewGroup viewGroup) {
            return new CommentItemView(activity.getBaseContext());
        }

        @Override
        protected final void bindView(int position, View view) {

            CommentItemView itemView = (CommentItemView) view;
            EpisodeComment item = (EpisodeComment) getItem(position);
            if (item != null) {
                itemView.comment = item;
                String str = "";
                User user = AccountManager.getInstance().getUser();
                if (user != null) {
                    // A comment whose user id matches the signed-in user is labelled as the user's
                    // own and shown in the main colour; when no user is signed in, neither the
                    // label nor a colour is set.
                    if (user.getId() == item.getUserId()) {
                        str = "我的评价";
                        itemView.nameView.setTextColor(itemView.getResources().getColor(com.easemob.helpdeskdemo.R.color
                                .main_color));
                    } else {
                        itemView.nameView.setTextColor(itemView.getResources().getColor(R.color.gray_light_default));
                    }
                }
                String str1 = str;
                // The own-comment label takes precedence; any other comment takes its display name
                // from MicManager.
                if (Strings.Text.isEmpty(str1)) {
                    str1 = MicManager.getInstance().getDisplayName(item.getUserId());
                }
                itemView.nameView.setText(str1);
                // The stored score is halved onto the five-star bar, so a score of 7 shows 3.5
                // stars.
                itemView.scoreBar.setScore((float) (item.getScore() / 2.0));
                itemView.timeView.setText(TimeUtils.formatTime(item.getCreatedTime()));
                // An empty comment text hides the content view, so a rating-only comment shows
                // just name, stars and time.
                if (Strings.Text.isEmpty(item.getComment())) {
                    itemView.contentView.setVisibility(View.GONE);
                } else {
                    itemView.contentView.setVisibility(View.VISIBLE);
                    itemView.contentView.setText(item.getComment());
                }
            }
        }

        @Override
        protected final int getItemLayoutId() {
            return R.layout.adapter_comment;
        }
    }
}
