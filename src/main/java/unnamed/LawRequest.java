package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.uni.data.sikao.Law;

import java.util.List;

/** Loads the laws of these ids in the course. */
public class LawRequest extends DataRequest<List<Law>> {

    public LawRequest(int courseId, int[] lawIds) {
        super(courseUrl(courseId) + "/laws?ids=" + SolutionSet.join(lawIds), new TypeToken<List<Law>>() { }.getType());
    }
}
