package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The questions of a solution screen, with their solutions as far as they are loaded. Solutions
 * load in batches around the page asked for, off the main thread; each question whose load ends,
 * loaded or failed, is announced by a "got.solution" broadcast carrying its questionId. Changes to
 * the arrays are made under {@link #lock}.
 */
public class SolutionSet {

    public static final String ACTION_GOT_SOLUTION = "got.solution";

    private static final int BATCH = 5;
    private static final String STATE_IDS = "solution.set.ids";
    private static final String STATE_SOLUTIONS = "solution.set.solutions";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final ReentrantLock lock = new ReentrantLock();
    public final int courseId;
    public int[] questionIds;
    public QuestionWithSolution[] solutions;
    private boolean[] loading;

    public SolutionSet(int userId, int courseId, int[] questionIds) {
        this.courseId = courseId;
        this.questionIds = questionIds == null ? new int[0] : questionIds;
        this.solutions = new QuestionWithSolution[this.questionIds.length];
        this.loading = new boolean[this.questionIds.length];
    }

    public int size() {
        return questionIds.length;
    }

    public int getCount() {
        return size();
    }

    public int[] getQuestionIds() {
        return questionIds;
    }

    public int getQuestionId(int position) {
        return questionIds[position];
    }

    /** The loaded solution at this position, or null while it is not loaded. */
    public QuestionWithSolution get(int position) {
        lock.lock();
        try {
            return position >= 0 && position < solutions.length ? solutions[position] : null;
        } finally {
            lock.unlock();
        }
    }

    /** The same as {@link #get(int)}; the pages that ask for it handle a failed load. */
    public QuestionWithSolution getItem(int position) throws ApiError, NetworkException {
        return get(position);
    }

    /** The same as {@link #get(int)}; the pages that ask for it handle a failed load. */
    public QuestionWithSolution getSolution(int position) throws ApiError, NetworkException {
        return get(position);
    }

    /** The page shown first; its batch is loaded at once. */
    public void setStartIndex(int startIndex) {
        load(startIndex);
    }

    /** Keeps the loaded solutions in step with the ids after questions were removed from both. */
    public void refresh() {
        lock.lock();
        try {
            if (solutions.length != questionIds.length) {
                solutions = Arrays.copyOf(solutions, questionIds.length);
            }
            loading = new boolean[questionIds.length];
        } finally {
            lock.unlock();
        }
    }

    /** Starts loading the solutions of the batch from this position that are not loaded yet. */
    public void load(int position) {
        final List<Integer> positions = new ArrayList<>();
        lock.lock();
        try {
            for (int i = Math.max(0, position); i < Math.min(position + BATCH, questionIds.length); i++) {
                if (solutions[i] == null && !loading[i]) {
                    loading[i] = true;
                    positions.add(i);
                }
            }
        } finally {
            lock.unlock();
        }
        if (positions.isEmpty()) {
            return;
        }
        final int[] ids = new int[positions.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = questionIds[positions.get(i)];
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<QuestionWithSolution> loaded = null;
                try {
                    loaded = loadSolutions(ids);
                } catch (ApiException | RequestAbortedException e) {
                    android.util.Log.w("SolutionSet", "solutions not loaded", e);
                }
                store(ids, loaded);
            }
        });
    }

    private void store(int[] ids, List<QuestionWithSolution> loaded) {
        List<Integer> got = new ArrayList<>();
        lock.lock();
        try {
            for (int i = 0; i < questionIds.length; i++) {
                for (int id : ids) {
                    if (questionIds[i] == id) {
                        loading[i] = false;
                        QuestionWithSolution solution = find(loaded, id);
                        if (solution != null) {
                            solutions[i] = solution;
                        }
                        got.add(id);
                    }
                }
            }
        } finally {
            lock.unlock();
        }
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(AppContext.get());
        for (int id : got) {
            broadcasts.sendBroadcast(new Intent(ACTION_GOT_SOLUTION).putExtra("questionId", id));
        }
    }

    private static QuestionWithSolution find(List<QuestionWithSolution> list, int id) {
        if (list != null) {
            for (QuestionWithSolution solution : list) {
                if (solution != null && solution.getId() == id) {
                    return solution;
                }
            }
        }
        return null;
    }

    /** Where the solutions of these questions are loaded from. */
    protected String solutionsUrl(int[] ids) {
        return String.format("%s/android/courses/%d/solutions?ids=%s", StringEncoder.getApiHost(), courseId, join(ids));
    }

    /** Loads the solutions of these questions on the calling thread. */
    protected List<QuestionWithSolution> loadSolutions(int[] ids) throws ApiException, RequestAbortedException {
        return new BaseRequest<FormParams.Form, List<QuestionWithSolution>>(solutionsUrl(ids), FormParams.EMPTY_FORM_INSTANCE) {
            @Override
            public List<QuestionWithSolution> decodeResponse(String json) throws DecodeResponseException {
                try {
                    return JsonParser.getGson().fromJson(json, new TypeToken<List<QuestionWithSolution>>() { }.getType());
                } catch (RuntimeException e) {
                    throw new DecodeResponseException(e);
                }
            }
        }.syncCall(null);
    }

    static String join(int[] ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(ids[i]);
        }
        return builder.toString();
    }

    public void saveState(Bundle outState) {
        lock.lock();
        try {
            outState.putIntArray(STATE_IDS, questionIds);
            outState.putString(STATE_SOLUTIONS, JsonParser.getGson().toJson(solutions));
        } finally {
            lock.unlock();
        }
    }

    /** Takes back the ids and the loaded solutions kept by {@link #saveState}. */
    public void restoreState(Bundle savedState, Class<QuestionWithSolution[]> type) {
        int[] ids = savedState.getIntArray(STATE_IDS);
        if (ids == null) {
            return;
        }
        QuestionWithSolution[] saved = JsonParser.getGson().fromJson(savedState.getString(STATE_SOLUTIONS), type);
        lock.lock();
        try {
            questionIds = ids;
            solutions = saved == null || saved.length != ids.length ? new QuestionWithSolution[ids.length] : saved;
            loading = new boolean[ids.length];
        } finally {
            lock.unlock();
        }
    }
}
