package unnamed;

/** Stored data that is dropped when the user's quiz (exam) changes. */
public interface QuizUpdateListener {
    void onQuizUpdate(int kePrefix);
}
