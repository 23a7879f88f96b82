package unnamed;

/** Stored data of questions that is dropped when those questions change. */
public interface QuestionUpdateListener {
    void onQuestionUpdate(int courseId, int[] questionIds);
}
