/*
 * Builds the solution panel for one question as a vertical stack of sections inside
 * containerContent, rebuilt from scratch on each setQuestion call. The answer section always comes
 * first and the note section always comes last; statistics, translation, analysis, audio,
 * keypoints, law, tags, flags and source sections are added only when the question carries that
 * data. The SolutionViewDelegate must be set before setQuestion, because building the sections
 * queries it for online mode, source and statistics visibility, audio autoplay and editability.
 * Clicks on flow items and note edits are passed back to that delegate through the listener
 * fields. Theme mode is pushed down to every direct child that can switch themes.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.Answer;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.data.question.solution.LabelContentAccessory;
import com.vallenix.android.uni.data.question.solution.QuestionMeta;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.data.sikao.Law;
import com.vallenix.android.uni.data.sikao.LawAccessory;
import com.vallenix.android.uni.data.sikao.MediaAccessory;
import com.vallenix.android.uni.ui.FlowLayout;
import com.vallenix.android.uni.ui.UniUbbView;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import unnamed.AnswerFormatter;
import unnamed.CollectionUtils;
import unnamed.StringUtils;
import unnamed.IntArrayHelper;
import unnamed.Logger;
import unnamed.MediaPlayControl;
import unnamed.QuestionDataManager;
import unnamed.ReportUtils;
import unnamed.ThemeManager;
import unnamed.ThemeModeSwitchable;
import unnamed.ThemeRefreshable;

public class SolutionView extends FbLinearLayout implements ThemeRefreshable, ThemeModeSwitchable {

    @ViewId(R.id.container_content)
    private ViewGroup containerContent;
    @ViewId(R.id.solution_divider)
    private View dividerView;

    private int questionSetId;
    /**
     * Kept so that lawDelegate can look up the law accessory of the current question at click time
     * rather than at bind time.
     */
    private QuestionWithSolution question;
    /**
     * Stays null until the first ubb section of a question is added; setQuestion resets it to
     * null.
     */
    private List<UniUbbView> ubbViews;
    /**
     * setQuestion and updateStatistics call this without a null check, so it must be set before
     * either runs.
     */
    private SolutionViewDelegate delegate;

    /**
     * Null whenever the current question has no MediaAccessory, because setQuestion clears it
     * before rebuilding.
     */
    public SolutionAudioView audioView;
    public SolutionSectionNoteView noteView;
    /**
     * Created lazily by updateStatistics and removed again when statistics become hidden;
     * setQuestion drops the reference along with all the other children.
     */
    private SolutionAnswerStatisticsView statisticsView;

    /**
     * Implemented by the host screen to supply display flags and to receive clicks on tags, laws,
     * keypoints and the note section.
     */
    public static abstract class SolutionViewDelegate {
        public abstract boolean isSourceVisible();

        public abstract boolean isOnlineMode();

        public abstract boolean isAnswerEditable();

        public abstract MediaPlayControl getMediaPlayControl();

        public abstract boolean isAudioAutoPlay();

        public abstract boolean isStatisticsVisible();

        public abstract void onTagClick(IdName tag);

        public abstract void onLawClick(LawAccessory law);

        public abstract void onKeypointClick(IdName keypoint);

        public abstract void onNoteAction();
    }

    /**
     * Reaches only the SolutionSectionUbbView children that are currently in the container. It has
     * to be called after setQuestion, and again after each rebuild.
     */
    public void setScrollView(ScrollView scrollView) {
        for (int i = 0; i < containerContent.getChildCount(); i++) {
            View child = containerContent.getChildAt(i);
            if (child instanceof SolutionSectionUbbView) {
                SolutionSectionUbbView view = (SolutionSectionUbbView) child;
                view.setScrollView(scrollView);
            }
        }
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // The layout is inflated into this view before Injector fills the @ViewId fields;
        // containerContent and dividerView are unusable until this has run.
        inflater.inflate(R.layout.view_solution, this);
        Injector.inject(this, this);
        setOrientation(LinearLayout.VERTICAL);
    }

    public SolutionView(Context context) {
        super(context);
    }

    public SolutionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SolutionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every section added here is created new, so views from the previous question are discarded
     * rather than reused.
     */
    public final void setQuestion(int questionSetId, QuestionWithSolution question, String prefilledAnswerText) {
        this.containerContent.removeAllViews();
        this.statisticsView = null;
        this.audioView = null;
        this.ubbViews = null;
        this.questionSetId = questionSetId;
        this.question = question;
        // meta may be null, in which case updateStatistics adds no statistics section.
        QuestionMeta meta = QuestionDataManager.getInstance().getQuestionMeta(questionSetId, question.getId());

        // 答案部分。
        dividerView.setVisibility(View.VISIBLE);
        // Added before updateStatistics runs, so the container holds one child and the statistics
        // view is inserted at index min(1, 1) = 1, directly after the answer.
        SolutionAnswerView answerView = new SolutionAnswerView(getContext());
        answerView.setDelegate(answerDelegate);
        answerView.update(questionSetId, question, delegate.isOnlineMode(), prefilledAnswerText);
        containerContent.addView(answerView);
        updateStatistics(question, meta);

        // 翻译。
        LabelContentAccessory translate = Logger.findLabelContent(question.getSolutionAccessories(), "translate");
        // Sections are looked up by key among the solution accessories; a missing or blank entry
        // adds no section.
        if (translate != null && StringUtils.isNotBlank(translate.getContent())) {
            SolutionSectionUbbView translateView = new SolutionSectionUbbView(getContext());
            translateView.bindUbb("翻译", questionSetId, translate.getContent());
            // Collected so callers can reach every rendered ubb body through getUbbViews.
            addUbbView((UniUbbView) translateView.getContentView());
            containerContent.addView(translateView);
        }

        // 解析。
        if (!StringUtils.isBlank(question.getSolution())) {
            SolutionSectionUbbView solutionView = new SolutionSectionUbbView(getContext());
            solutionView.bindUbb("解析", questionSetId, question.getSolution());
            addUbbView((UniUbbView) solutionView.getContentView());
            containerContent.addView(solutionView);
        }

        // 音频解析。
        MediaAccessory media =
                Logger.findAccessory(question.getSolutionAccessories(), MediaAccessory.class);
        if (media != null) {
            SolutionSectionAudioView audioSectionView = new SolutionSectionAudioView(getContext());
            // The fixed id lets setMediaPlayerControl find this section again through
            // findViewById.
            audioSectionView.setId(R.id.view_solution_section_audio);
            // The field is reset at the start of setQuestion, so it stays null for questions
            // without media.
            this.audioView = audioSectionView.getAudioView();
            // The delegate is asked each time playback is attempted, so a change in autoplay
            // preference takes effect without rebinding.
            this.audioView.setDelegate(new SolutionAudioView.AudioPlayDelegate() {
                @Override
                public boolean canPlay() {
                    return delegate.isAudioAutoPlay();
                }
            });
            audioSectionView.labelView.setText("音频解析");
            SolutionAudioView sectionAudioView = audioSectionView.audioView;
            sectionAudioView.audioUrl = media.getUrl();
            // An empty description hides the title; otherwise the description is rendered as ubb.
            if (TextUtils.isEmpty(media.getDesc())) {
                sectionAudioView.titleView.setVisibility(View.GONE);
            } else {
                sectionAudioView.titleView.setUbbWithId(questionSetId, media.getDesc());
                sectionAudioView.titleView.setVisibility(View.VISIBLE);
            }
            containerContent.addView(audioSectionView);
            // The section is made visible only through this call, and only when the delegate
            // returns a non-null control.
            setMediaPlayerControl(delegate.getMediaPlayControl());
        }

        // 解读。
        LabelContentAccessory explain = Logger.findLabelContent(question.getSolutionAccessories(), "explain");
        if (explain != null && StringUtils.isNotBlank(explain.getContent())) {
            SolutionSectionUbbView explainView = new SolutionSectionUbbView(getContext());
            explainView.bindUbb("解读", questionSetId, explain.getContent());
            addUbbView((UniUbbView) explainView.getContentView());
            containerContent.addView(explainView);
        }

        // 拓展。
        LabelContentAccessory expand = Logger.findLabelContent(question.getSolutionAccessories(), "expand");
        if (expand != null && StringUtils.isNotBlank(expand.getContent())) {
            SolutionSectionUbbView expandView = new SolutionSectionUbbView(getContext());
            expandView.bindUbb("拓展", questionSetId, expand.getContent());
            addUbbView((UniUbbView) expandView.getContentView());
            containerContent.addView(expandView);
        }

        // 速解。
        LabelContentAccessory quickSolution = Logger.findLabelContent(question.getSolutionAccessories(), "quickSolution");
        if (quickSolution != null && StringUtils.isNotBlank(quickSolution.getContent())) {
            SolutionSectionUbbView quickSolutionView = new SolutionSectionUbbView(getContext());
            quickSolutionView.bindUbb("速解", questionSetId, quickSolution.getContent());
            addUbbView((UniUbbView) quickSolutionView.getContentView());
            containerContent.addView(quickSolutionView);
        }

        // 考点。
        if (!IntArrayHelper.isEmpty(question.getKeypoints())) {
            SolutionSectionIdNameFlowView keypointView = new SolutionSectionIdNameFlowView(getContext());
            keypointView.setDelegate(keypointDelegate);
            keypointView.bind(ReportUtils.getString(getContext(), R.string.keypoint), question.getKeypoints());
            containerContent.addView(keypointView);
        }

        // 法律(主要)
        LawAccessory lawAccessory = Logger.findAccessory(question.getSolutionAccessories(), LawAccessory.class);
        if (lawAccessory != null) {
            // Only the first primary law is shown, and only when its description is not blank; its
            // description becomes the single flow item.
            Law[] laws = lawAccessory.getPrimary();
            if (!IntArrayHelper.isEmpty(laws)) {
                if (StringUtils.isNotBlank(laws[0].getDesc())) {
                    SolutionSectionIdNameFlowView lawView = new SolutionSectionIdNameFlowView(getContext());
                    lawView.setDelegate(lawDelegate);
                    lawView.bind("法条", new IdName[]{new IdName(laws[0].getDesc())});
                    containerContent.addView(lawView);
                }
            }
        }

        // 标签。
        if (!IntArrayHelper.isEmpty(question.getTags())) {
            SolutionSectionIdNameFlowView view = new SolutionSectionIdNameFlowView(getContext());
            view.setDelegate(tagDelegate);
            view.bind("标签", question.getTags());
            containerContent.addView(view);
        }

        // 题目说明。
        IdName[] flags = question.getFlags();
        if (!IntArrayHelper.isEmpty(question.getFlags())) {
            SolutionSectionTextView flagsView = new SolutionSectionTextView(getContext());
            StringBuilder builder = new StringBuilder();
            if (!IntArrayHelper.isEmpty(flags)) {
                builder.append(flags[0].getName());
                for (int i = 1; i < flags.length; i++) {
                    builder.append("；").append(flags[i].getName());
                }
            }
            flagsView.bind("说明", builder.toString());
            containerContent.addView(flagsView);
        }

        // 秒杀计。
        LabelContentAccessory miaoshaji = Logger.findMiaoshajiAccessory(question.getSolutionAccessories());
        if (miaoshaji != null && StringUtils.isNotBlank(miaoshaji.getContent())) {
            SolutionSectionUbbView quickSolutionView = new SolutionSectionUbbView(getContext());
            quickSolutionView.bindUbb("秒杀计", questionSetId, miaoshaji.getContent());
            addUbbView((UniUbbView) quickSolutionView.getContentView());
            containerContent.addView(quickSolutionView);
        }

        // 来源。
        String source = question.getSource();
        // The source is shown only when the delegate allows it and the text is not blank.
        if (delegate.isSourceVisible() && !StringUtils.isBlank(source)) {
            SolutionSectionTextView sourceView = new SolutionSectionTextView(getContext());
            sourceView.bind("来源", source);
            containerContent.addView(sourceView);
        }

        // 笔记。
        noteView = new SolutionSectionNoteView(getContext(), noteDelegate);
        noteView.setNote(QuestionDataManager.getInstance().getNote(questionSetId, question.getId()));
        containerContent.addView(noteView);
        // Applies the current global theme mode to the children that were just created.
        setThemeMode(ThemeManager.getInstance().themeMode);
    }

    // 设置音频播放控制
    public void setMediaPlayerControl(MediaPlayControl mediaPlayerControl) {
        // Does nothing when the question had no audio section or the control is null.
        if (this.audioView != null && mediaPlayerControl != null) {
            this.audioView.setMediaPlayControl(mediaPlayerControl);
            findViewById(R.id.view_solution_section_audio).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The clicked item is ignored; the LawAccessory is found again from the current question and
     * passed to the delegate whole.
     */
    private FlowLayout.OnItemClickListener<IdName> lawDelegate = new FlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(Object obj) {
            LawAccessory lawAccessory = Logger.findAccessory(question.getSolutionAccessories(), LawAccessory.class);
            delegate.onLawClick(lawAccessory);
        }
    };

    private FlowLayout.OnItemClickListener<IdName> keypointDelegate = new FlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(Object obj) {
            IdName tag = (IdName) obj;
            delegate.onKeypointClick(tag);
        }
    };

    private FlowLayout.OnItemClickListener<IdName> tagDelegate = new FlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(Object obj) {
            IdName tag = (IdName) obj;
            delegate.onTagClick(tag);
        }
    };

    private SolutionSectionNoteView.NoteActionListener noteDelegate = new SolutionSectionNoteView.NoteActionListener() {
        @Override
        public void onNoteEdit() {
            delegate.onNoteAction();
        }

        @Override
        public int getQuestionId() {
            // Returns the stored questionSetId, not question.getId().
            return questionSetId;
        }
    };

    private SolutionAnswerView.ChoiceTipDelegate answerDelegate =
            new SolutionAnswerView.ChoiceTipDelegate() {
                @Override
                public boolean showChoiceTip() {
                    // The choice tip in the answer view is shown exactly when the delegate reports
                    // the answer as editable.
                    return delegate.isAnswerEditable();
                }
            };

    private void addUbbView(UniUbbView ubbView) {
        if (ubbView != null) {
            // A new list is created when the field is null or empty, so after setQuestion resets
            // it each question starts with a fresh list.
            if (CollectionUtils.isEmpty((Collection) ubbViews)) {
                ubbViews = new LinkedList<UniUbbView>();
            }
            ubbViews.add(ubbView);
        }
    }

    /**
     * Returns null if no ubb section has been added yet. The list is reset by each
     * setQuestion.
     */
    public List<UniUbbView> getUbbViews() {
        return ubbViews;
    }

    public void setDelegate(SolutionViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Can be called again after setQuestion with newer meta. When statistics are hidden or the
     * meta is null, any existing statistics view is removed instead.
     */
    public final void updateStatistics(QuestionWithSolution question, QuestionMeta questionMeta) {
        String mostWrongText = null;
        if (delegate.isStatisticsVisible() && questionMeta != null) {
            if (null == this.statisticsView) {
                // 只在第一次需要时创建
                this.statisticsView = new SolutionAnswerStatisticsView(getContext());
                // The index is min(1, childCount): position 0 in an empty container, otherwise
                // directly after the answer view.
                containerContent.addView(this.statisticsView, Math.min(1, containerContent.getChildCount()));
            }
            SolutionAnswerStatisticsView statisticsView = this.statisticsView;

            // 用时
            boolean hasTime = question.getUserAnswer() != null && question.getUserAnswer().getTime() > 0;
            if (hasTime) {
                statisticsView.timeArea.setVisibility(View.VISIBLE);
                statisticsView.answerDividerView.setVisibility(View.VISIBLE);
                statisticsView.timeView.setText(String.format("%d秒", Integer.valueOf(question.getUserAnswer().getTime())));
            } else {
                statisticsView.timeArea.setVisibility(View.GONE);
                statisticsView.answerDividerView.setVisibility(View.GONE);
            }

            // 正确率与易错项
            boolean hasAnswerCount = questionMeta.getTotalCount() > 0;
            // This block runs after the time block, so answerDividerView ends up following
            // hasAnswerCount alone.
            if (hasAnswerCount) {
                statisticsView.answerDividerView.setVisibility(View.VISIBLE);
                statisticsView.accuracyArea.setVisibility(View.VISIBLE);
                statisticsView.accuracyFallibilityDivider.setVisibility(View.VISIBLE);
                statisticsView.fallibilityArea.setVisibility(View.VISIBLE);
            } else {
                statisticsView.answerDividerView.setVisibility(View.GONE);
                statisticsView.accuracyArea.setVisibility(View.GONE);
                statisticsView.accuracyFallibilityDivider.setVisibility(View.GONE);
                statisticsView.fallibilityArea.setVisibility(View.GONE);
            }
            // The ratio is rounded to a whole percent, so 72.6 becomes "73%". A negative result is
            // shown as "0%".
            int accuracy = (int) Math.round(questionMeta.getCorrectRatio());
            if (accuracy >= 0) {
                statisticsView.accuracyView.setText(String.format("%d%%", Integer.valueOf(accuracy)));
            } else {
                statisticsView.accuracyView.setText("0%");
            }
            Answer mostWrongAnswer = questionMeta.getMostWrongAnswer();
            // A most-wrong text is produced only for a ChoiceAnswer on a choice-type question.
            // Otherwise the fallibility area is hidden, overriding the visibility set by the count
            // block.
            if (mostWrongAnswer != null && mostWrongAnswer instanceof ChoiceAnswer && Logger.isChoiceType(question.getType())) {
                mostWrongText = AnswerFormatter.format(question.getType(), mostWrongAnswer, "");
            }
            if (mostWrongText != null && mostWrongText.length() != 0) {
                statisticsView.fallibilityView.setText(mostWrongText);
                statisticsView.fallibilityArea.setVisibility(View.VISIBLE);
                statisticsView.accuracyFallibilityDivider.setVisibility(View.VISIBLE);
            } else {
                statisticsView.fallibilityArea.setVisibility(View.GONE);
                statisticsView.accuracyFallibilityDivider.setVisibility(View.GONE);
            }
            // The foot divider is hidden only when there is neither a time nor an answer count.
            if (!hasTime && !hasAnswerCount) {
                statisticsView.footDivider.setVisibility(View.GONE);
            } else {
                statisticsView.footDivider.setVisibility(View.VISIBLE);
            }

            // For question type 1 with a non-editable answer, the main divider is hidden. Only
            // setQuestion makes it visible again.
            boolean hideDivider = (1 == question.getType()
                    && !delegate.isAnswerEditable());
            if (hideDivider) {
                this.dividerView.setVisibility(View.GONE);
            }
        } else if (null != this.statisticsView) {
            containerContent.removeView(statisticsView);
            this.statisticsView = null;
        }
    }

    @Override
    public final void setThemeMode(int themeMode) {
        // Only direct children of the container are reached; nested views must forward the mode
        // themselves.
        for (int i = 0; i < containerContent.getChildCount(); i++) {
            View child = containerContent.getChildAt(i);
            if (child instanceof ThemeModeSwitchable) {
                ((ThemeModeSwitchable) child).setThemeMode(themeMode);
            }
        }
    }

    @Override
    public final void applyTheme() {
        // 设置背景色
        getThemePlugin().setBackgroundColor(containerContent, R.color.bg_solution);
    }

}
