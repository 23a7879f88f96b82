package com.vallenix.android.module.pk.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiServiceFactory;
import unnamed.Environment;
import unnamed.Observable;

/**
 * One question of a PK: it loads the question (by the course, exercise and question id of its
 * arguments), shows its text and choices, and submits the tapped choice. Subclasses send the
 * answer to their game in {@link #submitAnswer}; the listener hears the submit start.
 */
public class PkQuestionFragment extends BaseFragment {

    /** Hears the answers of the question page. */
    public interface QuestionListener {
        void onSubmitStart();
    }

    /** A {@link QuestionListener} under the name the pager gives it. */
    public interface Listener extends QuestionListener {
    }

    /** Shows and hides the host's loading dialog. */
    public interface LoadingDialogController {
        void showDialog(Class<?> dialogClass);

        void dismissDialog(Class<?> dialogClass);
    }

    /** A PK question: its id, type, text and choices. */
    public static class Question {
        public int id;
        public int type;
        public String content;
        public String[] options;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }

    /** The Retrofit service of PK questions. */
    public interface Service {
        @GET("/android/{course}/pk/question")
        Observable<BaseRsp<Question>> getQuestion(@Path("course") String course,
                @Query("exerciseId") long exerciseId, @Query("questionId") int questionId);
    }

    public String coursePrefix;
    public long exerciseId;
    public int questionId;
    public int currentIndex;
    public long startTime;
    public Question question;
    public ChoiceAnswer choiceAnswer;
    public QuestionListener listener;
    public LoadingDialogController loadingDialogController;

    public TextView contentView;
    public LinearLayout optionsView;
    private Disposable loading;

    public void setListener(QuestionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            coursePrefix = args.getString("COURSE_PREFIX");
            exerciseId = args.getLong("EXERCISE_ID");
            questionId = args.getInt("QUESTION_ID");
            currentIndex = args.getInt("ARRAY_INDEX");
        }
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pk_question_fragment, container, false);
        contentView = view.findViewById(R.id.pk_question_content);
        optionsView = view.findViewById(R.id.pk_question_options);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadQuestion();
    }

    private void loadQuestion() {
        contentView.setOnClickListener(null);
        contentView.setClickable(false);
        loading = ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class)
                .getQuestion(coursePrefix, exerciseId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.getData() != null) {
                        bindQuestion(rsp.getData());
                    } else {
                        showLoadFailed();
                    }
                }, e -> {
                    e.printStackTrace();
                    showLoadFailed();
                });
    }

    private void showLoadFailed() {
        contentView.setText("题目加载失败，点击重试");
        contentView.setOnClickListener(v -> loadQuestion());
    }

    /** Shows the question with one button per choice; tapping one submits it. */
    public void bindQuestion(Question question) {
        this.question = question;
        contentView.setText(question.content);
        optionsView.removeAllViews();
        if (question.options == null) {
            return;
        }
        for (int i = 0; i < question.options.length; i++) {
            final int choice = i;
            Button option = new Button(getContext());
            option.setText(question.options[i]);
            option.setOnClickListener(v -> submitAnswer(new int[]{choice}));
            optionsView.addView(option);
        }
    }

    /** Keeps the answer and tells the listener; subclasses send it to their game. */
    public void submitAnswer(int[] oriAnswer) {
        if (question == null) {
            return;
        }
        if (listener != null) {
            listener.onSubmitStart();
        }
        choiceAnswer = new ChoiceAnswer(oriAnswer);
        onAnswerAccepted(question);
    }

    /** The answer to question was taken: the choices can no longer be tapped. */
    public void onAnswerAccepted(Question question) {
        if (optionsView == null) {
            return;
        }
        for (int i = 0; i < optionsView.getChildCount(); i++) {
            optionsView.getChildAt(i).setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loading != null) {
            loading.dispose();
        }
    }
}
