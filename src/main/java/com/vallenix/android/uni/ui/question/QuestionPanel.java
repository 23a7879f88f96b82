/*
 * Renders one question with a title bar, a current/total index, optional translation sections and
 * the question body in a ubb content view. bindQuestion is the main entry point. It sets the title
 * and background from a PanelStyle, and adds vocabulary and translation views for non-question
 * styles when the material carries a TranslationAccessory. It then rewrites underline markup in
 * the content, adds type labels and hands the result to the content view. A PanelListener, set
 * through the static setListener, must be in place before binding; it receives vocabulary clicks
 * and fold events.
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
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.Accessory;
import com.vallenix.android.uni.data.question.Material;
import com.vallenix.android.uni.data.question.NameDesc;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.vallenix.android.uni.data.question.solution.TranslationAccessory;
import com.vallenix.android.uni.ui.ExpandableUbbView;
import com.vallenix.android.uni.ui.FlowLayout;
import com.vallenix.android.uni.ui.UniUbbView;

import java.util.LinkedList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.IntArrayHelper;
import unnamed.Logger;
import unnamed.QuestionTypeHelper;
import unnamed.TextSizeListener;
import unnamed.text.StringUtils;

public class QuestionPanel extends FbLinearLayout implements TextSizeListener {
    @ViewId(R.id.container_title)
    private View titleContainer;
    @ViewId(R.id.ubb_content)
    private UniUbbView contentView;
    @ViewId(R.id.container_translation)
    private ViewGroup translationContainer;
    @ViewId(R.id.question_index)
    private TextView questionIndexView;
    @ViewId(R.id.text_title)
    private TextView titleText;
    /**
     * Defaults to QUESTION, which leaves out translation sections. bindQuestion replaces it, and
     * applyTheme reuses it for the title background.
     */
    private PanelStyle style = PanelStyle.QUESTION;
    PanelListener listener;
    /**
     * Forwards the translation view's fold callback to the listener's onExpand, so the listener
     * must be set by then.
     */
    private ExpandableUbbView.FoldListener expandListener = new ExpandableUbbView.FoldListener() {
        @Override
        public final void onFold() {
            listener.onExpand();
        }
    };

    /**
     * Stores the listener on the panel and returns that same listener.
     */
    public static PanelListener setListener(QuestionPanel panel, PanelListener listener) {
        panel.listener = listener;
        return listener;
    }

    public QuestionPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionPanel(Context context) {
        super(context);
    }

    /**
     * Reaches only translation views that are already added, so call it after bindQuestion to
     * cover them.
     */
    public void setScrollView(ScrollView scrollView) {
        this.contentView.setScrollView(scrollView);
        for (int i = 0; i < this.translationContainer.getChildCount(); i++) {
            View view = this.translationContainer.getChildAt(i);
            if (view instanceof ExpandableUbbView) {
                ((ExpandableUbbView) view).setScrollView(scrollView);
            }
        }
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.view_question_panel, this);
        Injector.inject(this, this);
    }

    public final void bindQuestion(int miscId, int miscType, Question question, String label, int currentIndex, int totalCount, PanelStyle style, boolean multiChoice) {
        this.style = style;
        this.titleText.setText(label);
        // currentIndex is zero-based, so index 0 of 20 shows 1/20.
        this.questionIndexView.setText(String.format("%s/%s", new Object[]{Integer.valueOf(currentIndex + 1), Integer.valueOf(totalCount)}));
        this.titleContainer.setBackgroundResource(style.resolveBackground(getContext()));
        if (question instanceof QuestionWithSolution) {
            QuestionWithSolution qws = (QuestionWithSolution) question;
            int addCount = 0;
            TranslationAccessory translationAccessory = null;
            // Uses the first TranslationAccessory among the material's accessories; any later ones
            // are ignored.
            Material material = qws.getMaterial();
            if (material != null) {
                Accessory[] accessories = material.getAccessories();
                if (!IntArrayHelper.isEmpty(accessories)) {
                    for (Accessory accessory : accessories) {
                        if (accessory instanceof TranslationAccessory) {
                            translationAccessory = (TranslationAccessory) accessory;
                            break;
                        }
                    }
                }
            }
            // Translation sections appear only in the solution styles, never with QUESTION.
            if (translationAccessory != null && this.style != PanelStyle.QUESTION) {
                NameDesc[] nameDescs;
                if (IntArrayHelper.isEmpty(translationAccessory.getWords())) {
                    nameDescs = new NameDesc[0];
                } else {
                    nameDescs = new NameDesc[translationAccessory.getWords().length];
                    for (int i = 0; i < nameDescs.length; i++) {
                        // Pairs words and translated words by position, so getTransWords must be
                        // at least as long as getWords.
                        nameDescs[i] = new NameDesc(translationAccessory.getWords()[i], translationAccessory.getTransWords()[i]);
                    }
                }
                if (!IntArrayHelper.isEmpty(nameDescs)) {
                    SolutionSectionNameDescFlowView view = new SolutionSectionNameDescFlowView(getContext());
                    view.setDelegate(new FlowLayout.Delegate() {
                        @Override
                        public final void onItemClick(Object item) {
                            NameDesc nd = (NameDesc) item;
                            if (QuestionPanel.this.listener != null) {
                                QuestionPanel.this.listener.onNameDescClick(nd);
                            }
                        }
                    });
                    view.bind("核心词汇", nameDescs);
                    // The vocabulary view goes first; addCount then places the translation text
                    // after it, or at 0 when there is no vocabulary.
                    this.translationContainer.addView(view, 0);
                    addCount = 1;
                }
                if (StringUtils.isNotEmpty(translationAccessory.getTranslation())) {
                    ExpandableUbbView view = new ExpandableUbbView(getContext());
                    view.ubbContent.setUbbWithId(miscId, translationAccessory.getTranslation());
                    this.translationContainer.addView(view, addCount);
                    addCount++;
                    ExpandableUbbView.setFoldListener(view, this.expandListener);
                }
            }
            // The container is only made visible here, never hidden, so its starting visibility
            // comes from the layout.
            if (addCount > 0) {
                this.translationContainer.setVisibility(View.VISIBLE);
            }
        }
        String questionContent = question.getContent();
        if (StringUtils.isEmpty(questionContent)) {
            questionContent = "";
        } else {
            // replace underline characters wrapped in [u]...[/u] with the same width of '_'
            boolean hasContiguousUnderline = false;
            StringBuilder newContent = new StringBuilder();
            int pos = 0;
            int next = questionContent.indexOf("[u]");
            // Each [u] followed by a run of characters passing Logger.isUnderlineChar and then
            // directly by [/u] becomes underscores, and a U+3000 ideographic space counts as two.
            // For example, [u] with two such spaces then [/u] becomes four underscores. If [/u]
            // does not follow at once, the tag and the scanned characters are copied unchanged and
            // the search resumes after them.
            while (next != -1) {
                newContent.append(questionContent.substring(pos, next));
                pos = next + 3;
                int underlineCount = 0;
                while (pos < questionContent.length() && Logger.isUnderlineChar(questionContent.charAt(pos))) {
                    underlineCount++;
                    if (questionContent.charAt(pos) == '\u3000') {
                        underlineCount++;
                    }
                    pos++;
                }
                if (questionContent.indexOf("[/u]", pos) == pos) {
                    for (int i = 0; i < underlineCount; i++) {
                        newContent.append("_");
                    }
                    pos += 4;
                    hasContiguousUnderline = true;
                } else {
                    newContent.append(questionContent.substring(next, pos));
                }
                next = questionContent.indexOf("[u]", pos);
            }
            // The tail is appended and the rebuilt text is used only if at least one tag was
            // replaced; otherwise the original content is kept as is.
            if (hasContiguousUnderline) {
                newContent.append(questionContent.substring(pos));
                questionContent = newContent.toString();
            }
        }
        List<String> questionTypes = new LinkedList();
        // listener is read without a null check, so it must be set before bindQuestion.
        if (this.listener.isShortSourceVisible() && !TextUtils.isEmpty(question.getShortSource())) {
            questionTypes.add(0, question.getShortSource());
        }
        question.getType();
        QuestionTypeHelper.init();
        // Each add(0, ...) puts its label in front, so the final order is the multiChoice label,
        // then the type label, then the short source.
        questionTypes.add(0, Logger.typeLabel(question.getType()));
        if (multiChoice) {
            questionTypes.add(0, "选做题");
        }
        StringBuilder sb;
        if (questionTypes.size() > 0) {
            sb = new StringBuilder();
            // The labels are joined with spaces inside an em markup block and combined with the
            // content through Logger.withSuffix.
            questionContent = Logger.withSuffix(questionContent, sb.append("[em=@2131427782](").append(CollectionUtils.join((String[]) questionTypes.toArray(new String[0]), " ")).append(")[/em] ").toString());
        }
        this.contentView.setUbbWithIds(miscId, miscType, question.getId(), questionContent);
    }

    public UniUbbView getUbbView() {
        return this.contentView;
    }

    @Override
    public final void applyTheme() {
        getThemePlugin().applyTextColor(this.titleText, R.color.text_question_title);
        getThemePlugin().applyTextColor(this.questionIndexView, R.color.text_description);
        if (this.style != null) {
            this.titleContainer.setBackgroundResource(this.style.resolveBackground(getContext()));
        }
        if (contentView != null) {
            contentView.applyTheme();
        }
    }

    @Override
    public final void onTextSizeChanged(int textSize) {
        // Only children that implement TextSizeListener are resized; the main content uses
        // onFontSizeChanged instead.
        for (int i = 0; i < this.translationContainer.getChildCount(); i++) {
            View v = this.translationContainer.getChildAt(i);
            if (v instanceof TextSizeListener) {
                ((TextSizeListener) v).onTextSizeChanged(textSize);
            }
        }
        if (this.contentView != null) {
            this.contentView.onFontSizeChanged(textSize);
        }
    }

    /**
     * Callbacks for the panel. The two event hooks default to no-ops, and only
     * isShortSourceVisible must be implemented; it decides whether the short source label is
     * added.
     */
    public static abstract class PanelListener {
        public void onNameDescClick(NameDesc nd) {
        }

        public void onExpand() {
        }

        public abstract boolean isShortSourceVisible();
    }

    /**
     * Sets the title-bar color for each display mode; every value except QUESTION also enables
     * translation sections in bindQuestion.
     */
    public enum PanelStyle {
        QUESTION(R.color.bg_question_title_default),
        SOLUTION(R.color.bg_solution_title_default),
        SOLUTION_WRONG(R.color.bg_solution_title_wrong),
        SOLUTION_RIGHT(R.color.bg_solution_title_right);

        private final int colorRes;

        private PanelStyle(int colorRes) {
            this.colorRes = colorRes;
        }

        /**
         * Passes the color resource and the context to Logger.resolveResource; the result is used
         * as a background resource id.
         */
        public final int resolveBackground(Context context) {
            return Logger.resolveResource(context, this.colorRes);
        }
    }

    /** Shows the question's text at this size (sp). */
    public void setTextSize(int sp) {
        this.contentView.setTextSize(sp);
    }
}
