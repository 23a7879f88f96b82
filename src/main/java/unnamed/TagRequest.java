package unnamed;

import com.vallenix.android.uni.data.question.solution.Tag;

/** Loads a tag of the course's questions. */
public class TagRequest extends DataRequest<Tag> {

    public TagRequest(int courseId, int tagId) {
        super(courseUrl(courseId) + "/tags/" + tagId, Tag.class);
    }
}
