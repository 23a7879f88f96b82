/*
 * Sends a comment and score for one episode as a JSON POST and expects no result back. The nested
 * data object holds the episode id, comment text and score. Its episode id picks the target URL,
 * and the whole object is serialized as the request body. The response decoder ignores the reply.
 */
package com.vallenix.truman.api;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.network.api.AbsPostJsonApi;
import com.vallenix.truman.constant.CourseUrl;

import org.apache.http.HttpResponse;

public class EpisodeCommentPostApi extends AbsPostJsonApi<Void> {

    public static class EpisodeCommentPost extends BaseData {
        private int episodeId;
        /**
         * Stored as double even though both constructors take a float score.
         */
        private double score;
        private String comment;

        /**
         * The float score is widened into the double field when assigned.
         */
        public EpisodeCommentPost(int episodeId, String comment, float score) {
            this.episodeId = episodeId;
            this.comment = comment;
            this.score = score;
        }

        public int getEpisodeId() {
            return episodeId;
        }

        public void setEpisodeId(int episodeId) {
            this.episodeId = episodeId;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }


    public EpisodeCommentPostApi(int episodeId, String comment, float score) {
        this(new EpisodeCommentPost(episodeId, comment, score));
    }

    public EpisodeCommentPostApi(EpisodeCommentPost episodeCommentPost) {
        // The course id is fixed at 22. The episode id selects the comments path. writeJson is
        // called once, here at construction, so the body includes that episode id as well.
        super(CourseUrl.episodeCommentUrl(22,
                    episodeCommentPost.getEpisodeId()),
                episodeCommentPost.writeJson());
    }

    @Override
    protected Void decodeResponse(HttpResponse httpResponse) throws DecodeResponseException {
        // The response is never read, so the Void result is always null.
        return null;
    }

    @Override
    protected String apiName() {
        return EpisodeCommentPostApi.class.getSimpleName();
    }

}
