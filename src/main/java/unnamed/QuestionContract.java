package unnamed;

import com.vallenix.android.module.video.data.VideoQuestion;

import java.util.List;

/** The question panel of a live or replay page and the presenter behind it. */
public interface QuestionContract {

    /** The panel, as the presenter tells it what to show. */
    interface Callback {
        /** A question is asked: the panel shows its options. */
        void showQuestion(VideoQuestion question);

        /** The question was taken back or answered elsewhere: the panel closes. */
        void hideQuestion();

        /** This user's answer was taken. */
        void onAnswered(VideoQuestion question, List<Integer> answer);
    }
}
