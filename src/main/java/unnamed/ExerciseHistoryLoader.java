package unnamed;

import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.feature.exercise.history.ExerciseHistoryApi;

import java.util.List;

/**
 * Loads the pages of the user's exercise history of the current course, on the calling thread
 * (not the main thread). Without a network the page kept from the last load is used.
 */
public class ExerciseHistoryLoader {

    private static ExerciseHistoryLoader instance;

    public static synchronized ExerciseHistoryLoader getInstance() {
        if (instance == null) {
            instance = new ExerciseHistoryLoader();
        }
        return instance;
    }

    /**
     * Adds the page's exercises of that history type, from the cursor on, to items, and answers
     * the cursor of the next page.
     */
    public int loadHistory(int type, int cursor, int size, List<Exercise> items) throws NetworkException, ApiError {
        ExerciseHistoryApi api = new ExerciseHistoryApi(cursor, size, type);
        ExerciseHistoryApi.ApiResult result;
        try {
            result = (ExerciseHistoryApi.ApiResult) api.syncCall(null);
        } catch (RequestAbortedException e) {
            result = (ExerciseHistoryApi.ApiResult) api.getCachedResult();
            if (result == null) {
                throw new NetworkException();
            }
        } catch (ApiException e) {
            ApiError error = new ApiError(String.valueOf(e.getMessage()));
            error.initCause(e);
            throw error;
        }
        items.addAll(result.getDatas());
        return result.getCursor();
    }
}
