/*
 * Builds ordered lists of section renders for a question's solution page; each build method
 * returns a new list whose order is the display order. createRenders picks one answer display by
 * testing the solution type against a chain of checks, where the first match wins. Its fallback is
 * buildSolutionRenders, which stacks a content render, an optional option panel and one answer or
 * scoring block. createAnalysisRenders builds the analysis area and registers video-related
 * renders in the caller's listener list. The modes list can switch off some sections and changes
 * how UBB processors are created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.business.question.data.ExerciseAnalysis;
import com.vallenix.android.business.question.data.IdName;
import com.vallenix.android.business.question.data.Law;
import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.data.WritingAnalysis;
import com.vallenix.android.business.question.data.accessory.LabelContentAccessory;
import com.vallenix.android.business.question.data.accessory.LawAccessory;
import com.vallenix.android.business.question.data.accessory.TranslationAccessory;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.AnswerSet;
import com.vallenix.android.business.question.data.answer.ArgumentAnswer;
import com.vallenix.android.business.question.data.answer.RichTextAnswer;
import com.vallenix.android.business.question.data.answer.WritingAnswer;
import com.vallenix.android.business.question.data.answer.kaoyan.MatchAnswer;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.gwy.question.R;
import com.vallenix.android.gwy.question.exercise.report.ScoreAnalysisRender;
import com.vallenix.android.question.common.data.Solution;
import com.vallenix.android.question.common.data.primemanual.PrimeManualUserAnswer;
import com.vallenix.android.question.common.data.shenlun.report.QuestionAnalysis;
import com.vallenix.android.question.common.fragment.KeypointFragment;
import com.vallenix.android.question.common.fragment.LawFragment;
import com.vallenix.android.question.common.render.MemberGroupRender;
import com.vallenix.android.question.common.render.MemberVideoRender;
import com.vallenix.android.question.common.render.MnmsRender;
import com.vallenix.android.question.common.render.SectionRender;
import com.vallenix.android.question.common.render.TxyVideoRender;
import com.vallenix.android.question.common.render.YpdtRender;
import com.vallenix.android.question.common.render.primemanual.analysis.ui.ShenlunManualCommentSolutionView;
import com.vallenix.android.question.common.render.primemanual.analysis.ui.ShenlunManualContentView;
import com.vallenix.android.question.common.view.UbbMarkProcessor;
import com.vallenix.android.question.common.view.solution.CompositionAnalysisView;
import com.vallenix.android.question.common.view.solution.WritingAnswerView;
import com.vallenix.android.ubb.UbbView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SolutionRenders {
    /**
     * Shared placeholder answer. buildSolutionRenders compares against it by reference, so only
     * this exact instance hides the "我的作答" section; null or any other UserAnswer still shows it.
     */
    public static final UserAnswer emptyAnswer = new UserAnswer();

    /**
     * Appends to the end of renders, so call order sets display order. The trailing arguments
     * match those of the other default sections here (SectionRender.b, true, false).
     */
    public static void addSection(List<BaseSectionRender> renders, Context context, String title, BaseSectionRender view){
        renders.add(new SectionRender(context, title, view, new SectionRender.b(), true, false));
    }

    /**
     * Adds nothing unless question is a QuestionAnalysis whose exerciseAnalysis and
     * compositionAnalysis are both non-null. Then it adds up to two sections, each only when its
     * paragraph list is non-empty, so zero, one or two renders result.
     */
    public static void addCompositionAnalysis(final Context context, Object question, List<BaseSectionRender> renders){
        if(question != null && question instanceof QuestionAnalysis) {
            QuestionAnalysis questionAnalysis = (QuestionAnalysis)question;
            ExerciseAnalysis exerciseAnalysis = questionAnalysis.exerciseAnalysis;
            if (exerciseAnalysis != null) {
                final ExerciseAnalysis.CompositionAnalysis compositionAnalysis = exerciseAnalysis.compositionAnalysis;
                if (compositionAnalysis != null) {
                    // The emptiness test runs when the section is added, but the view is built
                    // later in createView from the same captured compositionAnalysis.
                    if (EmptyChecker.isNotEmptyCollection(compositionAnalysis.analyseParagraphDetails))
                        renders.add(new SectionRender(context, "分数分析", new SectionBodyProvider() {
                            @Override
                            public View createView() {
                                CompositionAnalysisView view = new CompositionAnalysisView(context);
                                view.G(compositionAnalysis.analyseParagraphDetails);
                                return view;
                            }
                        }, new SectionRender.b(), true, false));

                    if (EmptyChecker.isNotEmptyCollection(compositionAnalysis.suggestionParagraphDetails))
                        renders.add(new SectionRender(context, "提升建议", new SectionBodyProvider() {
                            @Override
                            public View createView() {
                                CompositionAnalysisView view = new CompositionAnalysisView(context);
                                view.G(compositionAnalysis.suggestionParagraphDetails);
                                return view;
                            }
                        }, new SectionRender.b(), true, false));
                }
            }

        }
    }

    public static void addManualComments(final Context context, Object question, List<BaseSectionRender> renders){

        if(!(question instanceof PrimeManualUserAnswer)) return;

        // For a PrimeManualUserAnswer the four teacher sections below are always added. Each one
        // checks isReview and its text only when its view is created, so an unreviewed answer or
        // empty text still registers a section whose createView returns null.
        final PrimeManualUserAnswer manualAnswer = (PrimeManualUserAnswer) question;

        // 老师点评
        addSection(renders, context, "老师点评", new SectionBodyProvider() {
            @Override
            public View createView() {
                if (manualAnswer.isReview() && !StringUtils.isEmptyText(manualAnswer.getAdvantage())) {
                    ShenlunManualContentView view = new ShenlunManualContentView(context);
                    view.W(manualAnswer.getTeacherId(), manualAnswer.getAdvantage());
                    return view;
                }
                return null;
            }
        });

        // 问题详解
        addSection(renders, context, "问题详解", new SectionBodyProvider() {
            @Override
            public View createView() {
                if (manualAnswer.isReview() && !StringUtils.isEmptyText(manualAnswer.getDisadvantage())) {
                    ShenlunManualContentView view = new ShenlunManualContentView(context);
                    view.W(manualAnswer.getTeacherId(), manualAnswer.getDisadvantage());
                    return view;
                }
                return null;
            }
        });

        // 题目分析
        addSection(renders, context, "题目分析", new SectionBodyProvider() {
            @Override
            public View createView() {
                if (manualAnswer.isReview() && !StringUtils.isEmptyText(manualAnswer.getQuestionAnalysis())) {
                    ShenlunManualContentView view = new ShenlunManualContentView(context);
                    view.W(manualAnswer.getTeacherId(), manualAnswer.getQuestionAnalysis());
                    return view;
                }
                return null;
            }
        });

        // 整体分析
        addSection(renders, context, "整体分析", new SectionBodyProvider() {
            @Override
            public View createView() {
                if (manualAnswer.isReview() && !StringUtils.isEmptyText(manualAnswer.getGlobalAnalysis())) {
                    ShenlunManualContentView view = new ShenlunManualContentView(context);
                    view.W(manualAnswer.getTeacherId(), manualAnswer.getGlobalAnalysis());
                    return view;
                }
                return null;
            }
        });

        // 参考批注
        if(!StringUtils.isEmptyText(manualAnswer.getAnswerComments())){
            // Unlike the four sections above, this one is also gated on non-empty answer comments
            // at build time, so without comments no render is added. The inner check repeats that
            // test together with isReview.
            addSection(renders, context, "参考答案批注", new SectionBodyProvider() {
                @Override
                public View createView() {
                    if (manualAnswer.isReview() && !StringUtils.isEmptyText(manualAnswer.getAnswerComments())) {
                        ShenlunManualCommentSolutionView view = new ShenlunManualCommentSolutionView(context);
                        QuestionAnalysis attachedQuestionAnalysis = manualAnswer.attachedQuestionAnalysis;
                        // With no attached analysis both values fall back to 0, so the view
                        // receives a score of 0 out of 0.
                        double score = attachedQuestionAnalysis != null ? attachedQuestionAnalysis.getScore() : 0;
                        double maxScore = attachedQuestionAnalysis != null ? attachedQuestionAnalysis.getDPresetScore() : 0;
                        view.Y(manualAnswer, score, maxScore);
                        if (attachedQuestionAnalysis != null) {
                            // The annotation cache key embeds the question id, e.g. id 42 gives
                            // "reference_answer_annotation_42" before UniqueKeyUtils.buildKey
                            // combines it with the context. Without an attached analysis no
                            // processor is set.
                            UbbMarkProcessor processor = new UbbMarkProcessor(ContextUtils.getActivity(context), UniqueKeyUtils.buildKey(context, String.format("reference_answer_annotation_%s", attachedQuestionAnalysis.getQuestionId())));
                            view.setUbbHandler(processor, null);
                        }
                        return view;
                    }
                    return null;
                }
            });
        }

    }

    /**
     * Always starts the list with the solution content render and may add the option panel. It
     * then adds at most one block, chosen by the first matching branch: fill handling, a done
     * correct answer of type 203 or 204, a fill-step render for types 72 and 81, an objective
     * render, or a preset score display. When no branch matches, only the first one or two renders
     * are returned.
     */
    public static List<BaseSectionRender> buildSolutionRenders(FragmentActivity activity, Solution solution, Object question, ScrollView scrollView,UserAnswer userAnswer,boolean vallenixVip) {
        // A null userAnswer gives a null answer; the instanceof tests below then simply fail
        // instead of throwing.
        Answer answer = userAnswer == null ? null : userAnswer.getAnswer();
        List<BaseSectionRender> renders = new LinkedList<>();

        // Used only by the final fallback branch.
        int padding = DensityUtils.dpToPx(10.0F);
        //添加题目信息
        BaseSectionRender solutionContentRender = new SolutionContentRender(activity, solution, answer, scrollView, vallenixVip);
        // Pads the content view by 20 dp horizontally and 15 dp vertically.
        solutionContentRender.decorate(view -> PaddingUtils.setPadding(view, DensityUtils.dpToPx(20.0F),
                DensityUtils.dpToPx(15.0F),
                DensityUtils.dpToPx(20.0F),
                DensityUtils.dpToPx(15.0F)));
        renders.add(solutionContentRender);

        //添加选项信息
        boolean hasOptionRender = OptionPanelHelper.shouldShowOptions(solution.getType(),solution.getAccessories());
        if(hasOptionRender) {
            solutionContentRender.setExpanded(true);
            BaseSectionRender optionPanelRender = new OptionPanelHelper(activity, solution.type, solution.accessories,answer,solution.getCorrectAnswer());
            // Adds 14 dp to the bottom padding the view already has instead of replacing it, then
            // runs the option UBB processing on the same view.
            optionPanelRender.decorate(view -> {
                view.setPadding(view.getPaddingLeft(),
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        view.getPaddingBottom() + DensityUtils.dpToPx(14.0F));
                OptionPanelHelper.processOptionUbb(activity,view,solution,scrollView);
            });
            renders.add(optionPanelRender);
        }
        // Because of the last test, any type answered with a WritingAnswer takes the fill path.
        // Since this branch is checked first, such solutions never reach the correct-answer,
        // fill-step or objective branches below.
        boolean isFill = EssayTypeChecker.isEssayType(solution.type) || EssayTypeChecker.isExtendedEssayType(solution.type) || answer instanceof WritingAnswer;
        if(isFill){
            //渲染批阅
            if(question instanceof QuestionAnalysis){
                // Analysis-backed answers get the review render, plus a score-analysis section
                // only when scoreAnalysis is present.
                QuestionAnalysis questionAnalysis = (QuestionAnalysis)question;
                BaseSectionRender sectionRender = new QuestionAnalysisRender(activity, new SectionRender.b(), true, true, true, answer, questionAnalysis, scrollView);
                renders.add(sectionRender);
                if(questionAnalysis.scoreAnalysis != null) {
                    ScoreAnalysisRender scoreAnalysisRender = new ScoreAnalysisRender(activity, questionAnalysis);
                    BaseSectionRender expendableScoreRender = new SectionRender(activity, "得分分析", scoreAnalysisRender, new SectionRender.b(), true, true, true);
                    renders.add(expendableScoreRender);
                }
            } else if(userAnswer != emptyAnswer) {
                // Reached for any userAnswer other than the shared emptyAnswer, including null.
                // analysis stays null unless question is a WritingAnalysis.
                WritingAnalysis analysis = null;
                if(question instanceof WritingAnalysis){
                    analysis = (WritingAnalysis)question;
                }
                // analysis is assigned after its declaration, so it is not effectively final.
                // These final copies let the anonymous provider capture both values.
                final Answer writingAnswer = answer;
                final WritingAnalysis writingAnalysis = analysis;
                renders.add(new SectionRender(activity, "我的作答", new SectionBodyProvider() {
                    @Override
                    public View createView() {
                        WritingAnswerView view = new WritingAnswerView(activity);
                        view.V((WritingAnswer) writingAnswer, writingAnalysis);
                        return view;
                    }
                }, new SectionRender.b(), true, false));
            }
        } else if(solution.correctAnswer != null && solution.correctAnswer.isDone() && (203 == solution.correctAnswer.getType() || 204 == solution.correctAnswer.getType())){
            //渲染答案
            String ubb = null;
            // Only RichTextAnswer and WritingAnswer supply UBB text; any other answer class leaves
            // ubb null. The section is added only when Solution.isEmptyUbb reports the text as not
            // empty.
            if(solution.correctAnswer instanceof RichTextAnswer){
                ubb = ((RichTextAnswer) solution.correctAnswer).getAnswer();
            } else if(solution.correctAnswer instanceof WritingAnswer){
                ubb = ((WritingAnswer) solution.correctAnswer).getAnswer();
            }
            if (!Solution.isEmptyUbb(ubb)) {
                // The cache key is the solution id plus "_answer", e.g. id 7 gives "7_answer".
                UbbMarkProcessor mp = UbbMarkProcessor.k(activity, solution, String.format("%s_answer",solution.id));
                renders.add(new SectionRender(activity, "答案", new UbbContentBody(activity, ubb, mp, scrollView)));
            }
        } else if(solution.type == 72 || solution.type == 81) {
            // Types 72 and 81 are matched only after the fill and correct-answer branches have
            // been ruled out.
            renders.add(new SolutionFillAnswerStep(activity, solution, scrollView));
        } else if(ObjectiveTypeChecker.isObjectiveType(solution.type)){
            //渲染答案解析
            renders.add(new ObjectiveSectionRender(activity,solution,answer));
        } else if(answer != null && answer.isAnswered() && question instanceof QuestionAnalysis){
            //针对一些未适配类型,提供得分展示以及服务器端判分结果
            QuestionAnalysis analysis = (QuestionAnalysis)question;
            // Fallback for types no branch above handles. It shows only for an answered answer
            // paired with a QuestionAnalysis, is padded 10 dp on every side and starts expanded.
            BaseSectionRender scoreRender = new PresetScoreRender(activity,analysis.dPresetScore,analysis.score);
            scoreRender.decorate(view -> PaddingUtils.setPadding(view,padding,padding,padding,padding));
            scoreRender.setExpanded(true);
            renders.add(scoreRender);
        }
        return renders;
    }

    /**
     * Returns the choice builder, else the argument builder, else an anonymous builder whose two
     * methods pass itself to the matching UbbViewBuilders helper. Choice is tested first, so a
     * type passing both checks gets the choice builder.
     */
    public static UbbViewFactory.ViewBuilder createViewHandler(Solution solution,Answer answer){
        UbbViewFactory.ViewBuilder viewHandler = null;
        if(ChoiceSolutionRender.isChoiceType(solution.getType())){
            viewHandler = ChoiceSolutionRender.createChoiceViewBuilder(solution,answer);
        } else if(ArgumentSolutionRender.isArgumentType(solution.getType())){
            viewHandler = ArgumentSolutionRender.createArgumentViewBuilder(solution,answer);
        } else{
            viewHandler = new UbbViewFactory.ViewBuilder(){
                @Override
                public UbbView.f createProcessor(Activity activity, Question question, Material material) {
                    return UbbViewBuilders.createProcessor(this, activity, question, material);
                }
                @Override
                public View createView(Context context, Material material, UbbView.f imageProcessor) {
                    return UbbViewBuilders.createView(this, context, material, imageProcessor);
                }
            };
        }
        return viewHandler;
    }

    /**
     * Adds the renders of the first type check that matches, or the whole buildSolutionRenders
     * list as a fallback. The manual-correction test sits between the word and match checks, so a
     * PrimeManualUserAnswer wins over match and chart types but not over the types tested before
     * it.
     */
    public static List<BaseSectionRender> createRenders(FragmentActivity activity, Sheet sheet, Solution solution, LinearLayout container, View commentItemLayout, UserAnswer userAnswer, Object questionAnalysis, boolean vip){
        List<BaseSectionRender> renders = new ArrayList<>();
        ScrollView scrollView = UbbViewFactory.findScrollView(container);
        Answer answer = userAnswer != null ? userAnswer.getAnswer() : null;
        if(ShortAnswerSolutionRender.isShortAnswerType(solution.getType()))
            renders.add(new ShortAnswerSolutionRender(activity, solution,answer));
        else if(ChoiceSolutionRender.isChoiceType(solution.getType())){
            // Choice, multi-stage, sentence and SolutionViewBuilder renders each get 20 dp of top
            // padding; the other type renders are added without decoration.
            BaseSectionRender choiceRender = new ChoiceSolutionRender(activity, solution,answer, commentItemLayout);
            choiceRender.decorate(view -> PaddingUtils.setPaddingTop(view, DensityUtils.dpToPx(20.0F)));
            renders.add(choiceRender);
        }
        else if(MultiStageSolutionRenderer.isMultiStageType(solution.getType())){
            BaseSectionRender multiStageRender = new MultiStageSolutionRenderer(activity,solution,answer);
            multiStageRender.decorate(view -> PaddingUtils.setPaddingTop(view, DensityUtils.dpToPx(20.0F)));
            renders.add(multiStageRender);
        } else if(LinkUpSolutionRender.isLinkUpType(solution.getType())){
            // Link-up solutions show the expanded content render followed by the link-up render,
            // so this branch adds two renders.
            BaseSectionRender contentRender = new SolutionContentRender(activity, solution,
                    answer, scrollView, vip);
            contentRender.setExpanded(true);
            renders.add(contentRender);
            // The answer casts here and in the sentence, argument and match branches are guarded
            // by instanceof, so a mismatched answer class is passed as null instead of throwing.
            renders.add(new LinkUpSolutionRender(activity, solution, answer instanceof AnswerSet ? (AnswerSet)answer : null));
        }else if(SentenceSolutionRender.isSentenceType(solution.getType())) {
            BaseSectionRender sentenceRender = new SentenceSolutionRender(activity,solution, answer instanceof ArgumentAnswer ? (ArgumentAnswer) answer : null);
            sentenceRender.decorate(view -> PaddingUtils.setPaddingTop(view, DensityUtils.dpToPx(20.0F)));
            renders.add(sentenceRender);
        } else if(ArgumentSolutionRender.isArgumentType(solution.getType())){
            renders.add(new ArgumentSolutionRender(activity, solution,answer instanceof ArgumentAnswer ? (ArgumentAnswer) answer:null));
        } else if(SolutionViewBuilder.isSupportedType(solution.getType())){
            BaseSectionRender solutionViewBuilder = new SolutionViewBuilder(activity,solution,answer);
            solutionViewBuilder.decorate(view -> PaddingUtils.setPaddingTop(view, DensityUtils.dpToPx(20.0F)));
            renders.add(solutionViewBuilder);
        } else if(WordSolutionRender.isWordType(solution.getType())){
            renders.add(new WordSolutionRender(activity, solution, answer));
        } else if(questionAnalysis instanceof PrimeManualUserAnswer){//人工批改
            // Manual-correction renders take the attached QuestionAnalysis from the manual answer
            // itself.
            PrimeManualUserAnswer manualUserAnswer = (PrimeManualUserAnswer)questionAnalysis;
            renders.add(new ManualCommentRender(activity, manualUserAnswer, manualUserAnswer.attachedQuestionAnalysis, scrollView));
        } else if(MatchSolutionRender.isMatchType(solution.getType())){
            renders.add(new MatchSolutionRender(activity, solution, answer instanceof MatchAnswer ? (MatchAnswer) answer : null));
        } else if(ChartSolutionRender.isChartType(solution.getType())){
            renders.add(new ChartSolutionRender(activity,solution, answer));
        }
        else{
            // The fallback passes questionAnalysis as the question and the original userAnswer, so
            // the emptyAnswer reference test still applies.
            renders.addAll(buildSolutionRenders(activity,solution,questionAnalysis,scrollView,userAnswer,vip));
        }
        return renders;
    }

    /**
     * Same as createRendersForSolution with vip fixed to false.
     */
    public static List<BaseSectionRender> createRendersWithoutSheet(FragmentActivity activity, Solution solution, LinearLayout container, View commentItemLayout, UserAnswer userAnswer, Object questionAnalysis){
        return createRendersForSolution(activity, solution, container, commentItemLayout, userAnswer, questionAnalysis, false);
    }

    public static List<BaseSectionRender> createRendersForSolution(FragmentActivity activity, Solution solution, LinearLayout container, View commentItemLayout, UserAnswer userAnswer, Object questionAnalysis, boolean vip){
        // Delegates with a null sheet; every other argument passes through unchanged.
        return createRenders(activity, null, solution, container, commentItemLayout, userAnswer, questionAnalysis, vip);
    }

    public static List<BaseSectionRender> createSolutionRenders(Fragment fragment, String coursePrefix, Solution solution,
                                                                ScrollView scrollView, List<FragmentVisibilityListener> fragmentVisibilityListeners,
                                                                List<Integer> modes, boolean vallenixVip) {
        // Delegates with a null analysis. As a result no manual-comment or composition sections
        // are added, and the member group render is always included because null is not a
        // PrimeManualUserAnswer.
        return createAnalysisRenders(fragment, coursePrefix, solution, scrollView, fragmentVisibilityListeners, modes,
                vallenixVip, null);
    }

    /**
     * Builds the analysis area in a fixed order. If modes contains 3, the MnmsRender is dropped;
     * if it contains 4, the related render is dropped and createUbbProcessor uses its plain
     * constructor. Renders that need visibility callbacks are added to
     * fragmentVisibilityListeners, so both that list and modes must be non-null.
     */
    public static List<BaseSectionRender> createAnalysisRenders(Fragment fragment, String coursePrefix, Solution solution,
                                                                ScrollView scrollView, List<FragmentVisibilityListener> fragmentVisibilityListeners,
                                                                List<Integer> modes, boolean vallenixVip, Object analysis) {
        // The fragment must be attached so that an activity is available; every render below uses
        // it.
        FragmentActivity activity = fragment.getActivity();
        long solutionId = solution.getId();
        // 构造 Renders
        List<BaseSectionRender> renders = new LinkedList<>();
        // The translation section is added only when the material carries a translation accessory.
        // Its processor, keyed with the "_ckyw" suffix, is passed to UbbMarkProcessor.i before the
        // section uses it.
        TranslationAccessory ta = ListUtils.findTranslationAccessory(solution.material);
        if (ta != null) {
            UbbMarkProcessor processor = createUbbProcessor(activity,modes,solution,String.format("%s_ckyw",solution.id));
            UbbMarkProcessor.i(activity, solution, processor);
            SectionRender sectionRender = new SectionRender(activity, "参考译文", new UbbContentBody(activity,
                    ta.getTranslation(), processor, scrollView), new SectionRender.b(), true, true);
            renders.add(sectionRender);
        }
        // 音频读题
        YpdtRender ypdtRender = new YpdtRender(activity, fragment, coursePrefix, solutionId);
        ClickableSectionRender ypdtSectionRender = new ClickableSectionRender(activity, "音频读题", ypdtRender);
        renders.add(ypdtSectionRender);
        // 审题
        LabelContentAccessory stzd = ListUtils.findLabelAccessory(solution.solutionAccessories, "stzd");
        // Built only when the "stzd" label accessory exists, and uses SectionRender.c where the
        // other sections use b.
        if (stzd != null) {
            UbbMarkProcessor processor = createUbbProcessor(activity,modes,solution,String.format("%s_fbst",solution.id));
            SectionRender sr = new SectionRender(activity, "智能审题", new UbbContentBody(activity, stzd.getContent(), processor, scrollView) , new SectionRender.c(), true, true);
            renders.add(sr);
        }
        // When modes lacks 3, the activity is cast to FbActivity, so callers must then pass an
        // FbActivity or the cast throws ClassCastException.
        if(!modes.contains(3)) {
            MnmsRender mnmsRender = new MnmsRender((FbActivity) activity, fragment, "gwy", coursePrefix, 0, solutionId);
            renders.add(mnmsRender);
        }
        BaseSectionRender memberRender;

        //非人工批改
        if(!(analysis instanceof PrimeManualUserAnswer)){
            // Skipped only for manual-correction analyses; a null analysis still adds the member
            // group. The group is also registered for fragment visibility callbacks.
            MemberGroupRender mgr = new MemberGroupRender(activity, fragment, solution.solutionAccessories, coursePrefix,
                    solution.id, vallenixVip, scrollView);
            fragmentVisibilityListeners.add(mgr);
            memberRender = new GroupRenderWrapper(activity, mgr);
            renders.add(memberRender);
        }

        // The video render is always added and registered. VIP users get a second video section
        // backed by TxyVideoRender, which is registered as well.
        MemberVideoRender memberVideoRender = new MemberVideoRender(activity, fragment, solution.id);
        fragmentVisibilityListeners.add(memberVideoRender);
        memberRender = new ClickableSectionRender(activity, "解析视频", memberVideoRender);
        renders.add(memberRender);
        if (vallenixVip) {
            TxyVideoRender txyVideoRender = new TxyVideoRender(activity, fragment, coursePrefix, solution.id);
            memberRender = new ClickableSectionRender(activity, "解析视频", txyVideoRender, new SectionRender.b(), true, false);
            renders.add(memberRender);
            fragmentVisibilityListeners.add(txyVideoRender);
        }
        // 解析内容
        if (!Solution.isEmptyUbb(solution.solution)) {
            // The solution text section, keyed with the "_solution" suffix, is added only when the
            // UBB is not empty.
            UbbMarkProcessor processor = createUbbProcessor(activity,modes,solution,String.format("%s_solution",solution.id));

            SectionRender sr = new SectionRender(activity, "解析", new UbbContentBody(activity, solution.solution,
                    processor, scrollView), new SectionRender.b(), true, false);
            renders.add(sr);
        }
        // 老师点评
        addManualComments(activity, analysis, renders);
        // The one-to-one card appears only for users who are not logged in.
        if(!UserManager.getInstance().isLogin()){
            // 1v1辅导
            renders.add(new ClickableSectionRender(activity, "1对1", new One2OneCardHolder(activity, fragment, coursePrefix, solution.id)));
        }
        // 以下缺省展开="是否较长(>100)"
        String[] labels = new String[]{"translate",
                "expand",
                "explain",
                "quickSolution",
                "thought",
                "process",
                "reference",
                "materialExplain",
                "transcript",
                "wjlj",
                "dtld",
                "sdjd",
                "jjjl",
                "slzj",
                "zsqy",
                "tzys",
                "xgzt",
        };
        // Array order sets display order, and a label is skipped when its accessory is missing or
        // its content is empty. Content of exactly 100 characters starts collapsed, while 101
        // characters starts expanded. The cache key uses the accessory's own label, e.g. id 7 with
        // label "thought" gives "7_thought".
        for (String label : labels) {
            LabelContentAccessory lca = ListUtils.findLabelAccessory(solution.solutionAccessories, label);
            if (lca != null && !EmptyChecker.isEmptyText(lca.getContent())) {
                UbbMarkProcessor processor = createUbbProcessor(activity,modes,solution,String.format("%s_%s",solution.id,lca.getLabel()));
                boolean initialExpand = lca.getContent().length() > 100;
                SectionRender sectionRender = new SectionRender(activity, LabelContentAccessory.getLabelName(label),
                        new UbbContentBody(activity, lca.getContent(), processor, scrollView),
                        new SectionRender.b(), initialExpand, false);
                renders.add(sectionRender);
            }
        }
        ItemGroup group;
        // The group gathers the kcnl, keypoint, law, note and trick sections into one render with
        // a divider drawable. It joins renders only near the end.
        group = new LinearItemGroup(activity, ResourceUtils.getDrawable(activity.getResources(), R.drawable.member_container_divider, null));

        // 考查能力
        LabelContentAccessory kcnl = ListUtils.findLabelAccessory(solution.solutionAccessories, "kcnl");
        if (kcnl != null) {
            UbbMarkProcessor processor = createUbbProcessor(activity,modes,solution,String.format("%s_kcnl",solution.id));
            SectionRender sr = new SectionRender(activity, LabelContentAccessory.getLabelName("kcnl"),
                    new UbbContentBody(activity, kcnl.getContent(), processor, scrollView));
            group.add(sr);
        }

        // Composition analysis sections go straight into renders, so they appear above the group
        // even though the group was created first.
        addCompositionAnalysis(activity,analysis,renders);

        // 考点
        if (!EmptyChecker.isEmptyObject(solution.keypoints)) {
            // Clicks are ignored unless the resource flag, read on each click, is true. Status 0
            // opens KeypointFragment over android.R.id.content, status 12 routes to
            // "/<coursePrefix>/keypoint/analysis/<id>", and any other status does nothing.
            KeypointAnalysisRender kpr = new KeypointAnalysisRender(activity, solution.keypoints, keypoint -> {
                boolean enablePointDialog = activity.getResources().getBoolean(R.bool.gwy_question_config_show_keypoint_dialog);
                if(!enablePointDialog) return;
                switch (keypoint.getStatus()) {
                    case 0:
                        FragmentLauncher.showFragment(activity.getSupportFragmentManager(),
                                KeypointFragment.K(coursePrefix, keypoint.getId()), android.R.id.content, 0, false);
                        break;
                    case 12:
                        Router.getInstance().open(activity, String.format("/%s/keypoint/analysis/%s", coursePrefix, keypoint.getId()));
                        break;
                }
            }, solution.source);
            group.add(kpr);
        }

        // 法条
        LawAccessory lawAccessory = (LawAccessory) ListUtils.findAccessoryByType(solution.solutionAccessories, 183);
        boolean noPrimaryLaw = lawAccessory == null || EmptyChecker.isEmptyObject(lawAccessory.getPrimary());
        if (!noPrimaryLaw) {
            IdName[] idNames = new IdName[]{Law.toIdName(lawAccessory.getPrimary()[0])};
            group.add(new SectionRender(activity, "法条", new LawRender(activity, idNames, idName -> FragmentLauncher.showFragment(activity.getSupportFragmentManager(),
                    LawFragment.J(coursePrefix, lawAccessory), android.R.id.content, 0, false))));
        }
        // The note section is always added, so the group is never empty when it joins renders.
        BaseSectionRender noteItem = new TipViewFactory(activity, FlagUtils.describeFlags(solution.flags));
        //说明
        group.add(new SectionRender(activity, "说明", noteItem));
        // The trick section, keyed with the "_trick" suffix, is added only when the accessory
        // exists.
        LabelContentAccessory trick = ListUtils.findLabelAccessory(solution.solutionAccessories, "trick");
        if (trick != null) {
            UbbMarkProcessor processor = createUbbProcessor(activity,modes,solution,String.format("%s_trick",solution.id));
            SectionRender sr = new SectionRender(activity, LabelContentAccessory.getLabelName("trick"),
                    new UbbContentBody(activity, trick.getContent(), processor, scrollView));
            group.add(sr);
        }

        renders.add(group);
        // Related content is shown unless modes contains 4.
        if(!modes.contains(4)){
            SolutionRelatedRender srr = new SolutionRelatedRender(activity, fragment, coursePrefix, solution.id);
            renders.add(new GroupRenderWrapper(activity, srr));
        }
        return renders;
    }

    /**
     * With mode 4 the processor is built from the cache key alone; otherwise UbbMarkProcessor.k
     * also receives the solution. Every caller here builds the key as the solution id plus a
     * suffix.
     */
    public static UbbMarkProcessor createUbbProcessor(FragmentActivity activity,List<Integer> modes,Solution solution,String cacheKey){
        UbbMarkProcessor processor;
        if(modes.contains(4)){
            processor = new UbbMarkProcessor(activity, cacheKey);
        } else{
            processor = UbbMarkProcessor.k(activity, solution, cacheKey);
        }
        return processor;
    }
}
