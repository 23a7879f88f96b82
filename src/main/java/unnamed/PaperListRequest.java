package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.paper.Paper;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads one page (15 papers) of the course's papers, all of them or those of a label or category,
 * off the main thread; the callback gets the page on the main thread.
 */
public class PaperListRequest extends BaseRequest<FormParams.Form, List<Paper>> {

    private static final int PAGE_SIZE = 15;

    private final ApiRequest.Callback<List<Paper>> callback;

    public PaperListRequest(int courseId, int page, ApiRequest.Callback<List<Paper>> callback) {
        super(PaperRequest.papersUrl(courseId) + "?page=" + page + "&pageSize=" + PAGE_SIZE, FormParams.EMPTY_FORM_INSTANCE);
        this.callback = callback;
    }

    /** The papers whose field has that value, such as "labelId" or "categoryId". */
    public PaperListRequest(int courseId, String field, int value, int page, ApiRequest.Callback<List<Paper>> callback) {
        super(PaperRequest.papersUrl(courseId) + "?" + field + "=" + value + "&page=" + page + "&pageSize=" + PAGE_SIZE,
                FormParams.EMPTY_FORM_INSTANCE);
        this.callback = callback;
    }

    @Override
    public List<Paper> decodeResponse(String json) throws DecodeResponseException {
        return PaperRequest.decode(json, new TypeToken<List<Paper>>() { }.getType());
    }

    public void execute(final FbActivity activity) {
        PaperRequest.run(new Callable<List<Paper>>() {
            @Override
            public List<Paper> call() throws Exception {
                return syncCall(activity);
            }
        }, callback);
    }
}
