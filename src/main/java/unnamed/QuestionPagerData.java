package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.uni.data.question.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The questions of an answering screen's pages, as far as they are loaded. Questions load in
 * batches from the page asked for, off the main thread; each loaded question is announced by a
 * "got.question" broadcast carrying its questionId.
 */
public class QuestionPagerData {
    public static final String ACTION_GOT_QUESTION = "got.question";

    private static final int BATCH = 5;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    protected final int courseId;
    private final int[] questionIds;
    private final Question[] questions;
    private final boolean[] loading;

    public QuestionPagerData(int courseId, int[] questionIds) {
        this.courseId = courseId;
        this.questionIds = questionIds == null ? new int[0] : questionIds;
        this.questions = new Question[this.questionIds.length];
        this.loading = new boolean[this.questionIds.length];
    }

    public int getCount() {
        return questionIds.length;
    }

    public int getQuestionId(int position) {
        return questionIds[position];
    }

    /** The loaded question at this position, or null while it is not loaded. */
    public synchronized Question getQuestion(int position) {
        return position >= 0 && position < questions.length ? questions[position] : null;
    }

    /** Starts loading the questions of the batch from this position that are not loaded yet. */
    public void load(int position) {
        final List<Integer> positions = new ArrayList<>();
        synchronized (this) {
            for (int i = Math.max(0, position); i < Math.min(position + BATCH, questionIds.length); i++) {
                if (questions[i] == null && !loading[i]) {
                    loading[i] = true;
                    positions.add(i);
                }
            }
        }
        if (positions.isEmpty()) {
            return;
        }
        final int[] ids = new int[positions.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = questionIds[positions.get(i)];
        }
        EXECUTOR.execute(() -> {
            List<Question> loaded = null;
            try {
                loaded = loadQuestions(ids);
            } catch (ApiError | NetworkException e) {
                android.util.Log.w("QuestionPagerData", "questions not loaded", e);
            }
            store(ids, loaded);
        });
    }

    /** Loads the questions of these ids on the calling thread. */
    protected List<Question> loadQuestions(int[] ids) throws ApiError, NetworkException {
        return ExerciseManager.getInstance().loadQuestions(courseId, ids);
    }

    private void store(int[] ids, List<Question> loaded) {
        List<Integer> got = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < questionIds.length; i++) {
                for (int id : ids) {
                    if (questionIds[i] != id) {
                        continue;
                    }
                    loading[i] = false;
                    if (loaded != null) {
                        for (Question question : loaded) {
                            if (question != null && question.getId() == id) {
                                questions[i] = question;
                                got.add(id);
                            }
                        }
                    }
                }
            }
        }
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(AppContext.get());
        for (int id : got) {
            broadcasts.sendBroadcast(new Intent(ACTION_GOT_QUESTION).putExtra("questionId", id));
        }
    }
}
