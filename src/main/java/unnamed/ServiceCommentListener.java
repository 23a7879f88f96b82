/*
 * Callback contract for a service-comment form: star, star-tag and service-tag selections, text
 * edits, loading state, submission and closing all report to one implementer.
 */
package unnamed;

import com.vallenix.android.module.jingpinban.comment.JpbComment;

import java.util.List;

public interface ServiceCommentListener {
    void onTagsSelected(JpbComment.ServiceComment serviceComment, List<String> serviceItemTags);

    void onLoadingChanged(boolean loading);

    void onCommentSubmitted(JpbComment.ServiceComment serviceComment);

    void close();

    void onStarSelected(JpbComment.ServiceComment serviceComment, JpbComment.ServiceCommentItem serviceCommentItem, JpbComment.StarConfig curr);

    void onCommentTextChanged(JpbComment.ServiceComment serviceComment, String comment);

    void onStarTagSelected(JpbComment.ServiceComment serviceComment, JpbComment.ServiceCommentItem serviceCommentItem, JpbComment.StarConfig next, JpbComment.StarTag starTag, boolean selected);
}
