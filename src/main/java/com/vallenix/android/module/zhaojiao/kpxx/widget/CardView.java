/*
 * A practice card view that splits a content bean's text into lines, shows one CustomTextView per
 * line, and checks typed input against those lines in order. bindCard fills the lines and resets
 * progress. showCard or showCardWithHeight then prepares the lines, skips lines with no blanks,
 * sizes a bottom spacer and scrolls to the current line. checkAnswer passes input through the
 * current line and carries any leftover into the following lines, advancing currentIndex,
 * reporting wrong input and asking the hosting CardPractiseActivity for the next card once every
 * line is done. Error and success feedback place an image or an SVGA animation over the current
 * line and play sounds from the shared SoundPool.
 */
package com.vallenix.android.module.zhaojiao.kpxx.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.SoundPool;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardContentBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.CompareResult;
import com.vallenix.android.module.zhaojiao.kpxx.ui.CardPractiseActivity;
import com.vallenix.android.theme.ThemePlugin;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerReporter;
import unnamed.DensityUtils;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;
import unnamed.NetworkStateChecker;
import unnamed.ThemeManager2;
import unnamed.UserManager;
import unnamed.AppContextHolder;

public class CardView extends FrameLayout {

    public TextView titleView;
    public SVGAImageView svgaView;
    public ImageView errorView;
    //用于容纳卡片文本的容器
    public LinearLayout contentContainer;
    //卡片的父容器，用于滚动和测量滚动位置
    public NestedScrollView containerParent;
    //卡片的根节点
    public ConstraintLayout rootView;

    public ImageView keyImage;
    public TextView keyInfoView;
    public TextView keyInfoContentView;

    public View jawView;
    public View bottomBlankView;
    public View horizonView;

    public CardContentBean cardContent;
    /**
     * Size in dp of the error marker and of the SVGA overlay, multiplied by display density when
     * centring them on a line; for example, 30 on a 3.0-density screen gives 90 px.
     */
    public float errorWidth = 30;
    public float errorHeight = 30;
    /**
     * Index into textViews of the line being answered; a value equal to or past textViews.size()
     * means every line is done.
     */
    public int currentIndex = 0;

    /**
     * Supplied by the creator; both sounds play at full volume with no loop.
     */
    public SoundPool soundPool;
    public int rightSoundId;
    public int errorSoundId;
    //当前卡片的所有文本行
    public List<CustomTextView> textViews = new ArrayList<>();
    //可见范围：根布局高度减去滚动容器的顶部位置
    public int visibleHeight;
    /**
     * Wrong attempts on the current line, taken from the last CompareResult; it is reset to 0 on
     * bind, when the popup is shown, and whenever needHandle is false.
     */
    public int failTimes;
    /**
     * Compared by equality in checkAnswer: reaching exactly this count shows the input popup.
     */
    public int maxFailTimes = 2;

    /**
     * Inflates the layout immediately, so every view field is set before bindCard is called.
     */
    public CardView(Context context, SoundPool soundPool, int rightSoundId, int errorSoundId) {
        super(context);
        initViews(soundPool, rightSoundId, errorSoundId);
    }

    /**
     * Passes inputContent to the current line; if that line finishes, the leftover result.res goes
     * to the next line, so one input can complete several lines. Empty input is ignored, and input
     * arriving after the last line only asks the activity for the next card. With needHandle false
     * the fail count is cleared, which dismisses the popup instead of showing it.
     */
    public void checkAnswer(String inputContent, boolean needHandle) {
        if (TextUtils.isEmpty(inputContent)) {
            return;
        }
        if (currentIndex >= textViews.size()) {
            if (getContext() instanceof CardPractiseActivity) {
                ((CardPractiseActivity)getContext()).handleNext();
            }
            return;
        }
        // Only the first line checked in a call gets isFirst true; later lines receive the
        // remainder of the input.
        boolean isFirst = true;
        while (currentIndex < textViews.size()) {
            CustomTextView item = textViews.get(currentIndex);
            item.startBlinkTimer();
            CompareResult result = item.checkAnswer(inputContent, isFirst, failTimes);
            if (!needHandle) {
                failTimes = 0;
            } else {
                failTimes = result.faileTimes;
            }
            //输入错误进行留痕上传
            if (failTimes > 0 && getContext() instanceof CardPractiseActivity && (NetworkStateChecker.isWifiConnected() || NetworkStateChecker.isMobileConnected())) {
                // Sent only while Wi-Fi or mobile data is connected, subscribed on the io
                // scheduler with its result ignored.
                AnswerReporter.getInstance().reportWrongInput(((CardPractiseActivity) getContext()).getBookId(), cardContent.id, result.rightContent, result.res, UserManager.getInstance().getUserId()).subscribeOn(Schedulers.io()).subscribe();
            }
            // Hitting the limit shows the input popup and restarts the count; a count of zero
            // closes the popup.
            if (failTimes == maxFailTimes) {
                if (getContext() instanceof CardPractiseActivity) {
                    EventLogger.logEventWithId(60010340L);
                    ((CardPractiseActivity)getContext()).showInputPopup();
                    failTimes = 0;
                }
            } else if (failTimes == 0){
                if (getContext() instanceof CardPractiseActivity) {
                    ((CardPractiseActivity)getContext()).dismissInputPopup();
                }
            }
            inputContent = result.res;
            // An unfinished line stops the loop so the cursor stays on it; a finished line
            // advances the index and scrolls to the next one.
            if (!result.isFinish) {
                break;
            } else {
                currentIndex++;
                scrollToCurrent();
            }
            isFirst = false;
        }
        // Checked again because the loop may have just completed the last line.
        if (currentIndex >= textViews.size()) {
            if (getContext() instanceof CardPractiseActivity) {
                ((CardPractiseActivity)getContext()).handleNext();
            }
        }
    }

    /**
     * Resets every line, but hides the bottom spacer only while some line is still pending.
     */
    public void resetCards() {
        for (int i = 0; i < textViews.size(); i++) {
            CustomTextView item = textViews.get(i);
            item.reset();
        }
        if (currentIndex >= textViews.size()) {
            return;
        }
        bottomBlankView.setVisibility(View.GONE);
    }

    //设置卡片内容
    public void bindCard(CardContentBean contentBean, int currIndex, int totalSize) {
        cardContent = contentBean;
        String[] conents;
        // Splits on CRLF when present, otherwise on LF, so "a\r\nb" gives two lines; String.split
        // drops trailing empty strings.
        if (contentBean.content.contains("\r\n")) {
            conents = contentBean.content.split("\r\n");
        } else {
            conents = contentBean.content.split("\n");
        }
        // The position is 1-based: currIndex 0 of 12 shows 【1/12】 before the title.
        titleView.setText("【" + (currIndex + 1) + "/" + totalSize + "】" + contentBean.title);
        currentIndex = 0;
        failTimes = 0;
        //创建动态卡片
        createTextViews(conents);
        //绑定记忆符
        bindMemorySkill(contentBean);
        //设置卡片是否可见
        if (!contentBean.isStudy) {
            hideJaw();
        } else {
            showJaw();
            if (getContext() instanceof CardPractiseActivity) {
                // Study mode 2 passes false to setIsCardVisible and any other mode passes true;
                // outside CardPractiseActivity neither call is made.
                if (((CardPractiseActivity)getContext()).getStudyMode() == 2) {
                    setIsCardVisible(false);
                } else {
                    setIsCardVisible(true);
                }
            }
        }
        // Runs last so the lines just created receive day or night colours.
        applyTheme();
    }

    public void hideJaw() {
        if (jawView != null) {
            jawView.setVisibility(View.GONE);
        }
    }

    public void initViews(SoundPool soundPool, int rightSoundId, int errorSoundId) {
        // Inflates into this view with attach true, then caches the child views by id.
        LayoutInflater.from(getContext()).inflate(R.layout.zjkpxx_card_content_pager_item, this, true);
        titleView = findViewById(R.id.viewTitle);
        svgaView = findViewById(R.id.viewSvg);
        errorView = findViewById(R.id.viewError);
        contentContainer = findViewById(R.id.viewContainer);
        containerParent = findViewById(R.id.viewContainerParent);
        rootView = findViewById(R.id.viewRootCardView);

        keyImage = findViewById(R.id.viewKeyImg);
        keyInfoView = findViewById(R.id.viewKeyInfo);
        keyInfoContentView = findViewById(R.id.viewkeyInfoContent);
        jawView = findViewById(R.id.viewJaw);
        bottomBlankView = findViewById(R.id.bottomBlankView);
        horizonView = findViewById(R.id.viewHorizon);

        this.soundPool = soundPool;
        this.rightSoundId = rightSoundId;
        this.errorSoundId = errorSoundId;

    }

    /**
     * Chooses day resources only for THEME.DAY; every other theme gets the night set.
     */
    public void applyTheme() {
        ThemePlugin.THEME theme = ThemeManager2.getTheme();
        if (theme == ThemePlugin.THEME.DAY) {
            rootView.setBackgroundResource(R.drawable.zjkpxx_rec_ffffff_15);
            titleView.setTextColor(getContext().getResources().getColor(R.color.zjkpxx_9BA2B0));
            keyImage.setImageResource(R.drawable.zjkpxx_icon_orange_point);
            keyInfoContentView.setTextColor(getContext().getResources().getColor(R.color.zjkpxx_FF6600));
            keyInfoContentView.setBackgroundResource(R.drawable.zjkpxx_rec_fff9f2_8);
            horizonView.setBackgroundColor(getContext().getResources().getColor(R.color.zjkpxx_F0F0F5));
            keyInfoView.setTextColor(getContext().getResources().getColor(R.color.zjkpxx_3C464F));
        } else {
            rootView.setBackgroundResource(R.drawable.zjkpxx_rec_1f272f_15);
            titleView.setTextColor(getContext().getResources().getColor(R.color.zjkpxx_666666));
            keyImage.setImageResource(R.drawable.zjkpxx_icon_orange_point_night);
            keyInfoContentView.setTextColor(getContext().getResources().getColor(R.color.zjkpxx_ff6b08));
            keyInfoContentView.setBackgroundResource(R.drawable.zjkpxx_rec_2a3239_8);
            horizonView.setBackgroundColor(getContext().getResources().getColor(R.color.zjkpxx_f4f7ff));
            keyInfoView.setTextColor(getContext().getResources().getColor(R.color.zjkpxx_666666));
        }
        for (CustomTextView item : textViews) {
            item.setDayNightColor(theme);
            // Reapplies each line's current key visibility after its colours change.
            item.setCardKeyVisible(item.getCardKeyVisible());
        }
        invalidate();
    }

    /**
     * Shows or hides the three memory-skill views together, depending on whether memorySkill is
     * empty.
     */
    public final void bindMemorySkill(CardContentBean contentBean) {
        if (TextUtils.isEmpty(contentBean.memorySkill)) {
            keyImage.setVisibility(View.GONE);
            keyInfoView.setVisibility(View.GONE);
            keyInfoContentView.setVisibility(View.GONE);
        } else {
            keyImage.setVisibility(View.VISIBLE);
            keyInfoView.setVisibility(View.VISIBLE);
            keyInfoContentView.setVisibility(View.VISIBLE);
            keyInfoContentView.setText(contentBean.memorySkill);
        }
    }

    /**
     * Rebuilds the lines from scratch: old views and list entries are removed, then each string
     * becomes a CustomTextView that is given this card and its index.
     */
    public final void createTextViews(String[] contentArr) {
        contentContainer.removeAllViews();
        textViews.clear();
        for (int i = 0; i < contentArr.length; i++) {
            // attachToRoot is false, so the view is added explicitly and kept in textViews in
            // display order.
            CustomTextView textView = (CustomTextView) LayoutInflater.from(contentContainer.getContext()).inflate(R.layout.zjkpxx_card_content_recycler_item, contentContainer, false);
            textView.setTextCus(contentArr[i], this, i);
            contentContainer.addView(textView);
            textViews.add(textView);
        }
    }

    /**
     * Scrolls containerParent so the current line's target is visible: upward when location[3]
     * lies above the scroll offset, downward when location[1] falls below visibleHeight minus the
     * spacer height. Does nothing when all lines are done or the line reports no location.
     */
    public void scrollToCurrent() {
        if (currentIndex < textViews.size()) {
            CustomTextView currCustomTextView = textViews.get(currentIndex);
            float[] currLocation = currCustomTextView.getPointCurr();
            if (currLocation == null) {
                return;
            }
            if (containerParent.getScrollY() > currCustomTextView.getTop() + currLocation[3]) {
                //当前目标在可见区域上方时向上滚动
                containerParent.scrollTo(0, (int) currLocation[3] + currCustomTextView.getTop());
            } else if (currCustomTextView.getTop() + currLocation[1] > visibleHeight - bottomBlankView.getHeight()) {
                // For example, with top 900, location[1] 100, visibleHeight 1200 and a 480 px
                // spacer, 1000 > 720, so the view scrolls to 280.
                int step = (int) (currCustomTextView.getTop() + currLocation[1] - (visibleHeight - bottomBlankView.getHeight()));
                //让当前目标位于底部空白区域之上
                containerParent.scrollTo(0, step);
            }
        }
    }

    public void showJaw() {
        if (jawView != null) {
            jawView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Centres errorView horizontally on the span from location[0] to location[2] and vertically on
     * location[1], offset by the container's top minus its scroll, then shakes it.
     */
    public void showErrorAnimation() {
        if (currentIndex >= textViews.size()) {
            return;
        }
        int containerTop = containerParent.getTop() - containerParent.getScrollY();
        CustomTextView currCustomTextView = textViews.get(currentIndex);
        float[] currLocation = currCustomTextView.getPointLocationError();
        if (currLocation == null) {
            return;
        }
        float x1Location = currLocation[0];
        float x2Location = currLocation[2];

        // For example, a span of 100..200 at density 2 with errorWidth 30 and rootView left 20
        // gives 150 − 30 + 20 = 140.
        float leftX = (x1Location + x2Location) / 2 - (getContext().getResources().getDisplayMetrics().density * errorWidth) / 2 + rootView.getLeft();
        // Also subtracts a fixed 14 dp and adds the line's top within the container.
        float leftY = currLocation[1] - (getContext().getResources().getDisplayMetrics().density * errorHeight) / 2 + containerTop - (getContext().getResources().getDisplayMetrics().density * 14) + currCustomTextView.getTop();

        errorView.setX(leftX);
        errorView.setY(leftY);
        errorView.setImageResource(R.drawable.zjkpxx_icon_error);
        // Keyframes move 4 dp left, back, 4 dp right and back over 330 ms; a repeat count of 2
        // runs this three times, about 990 ms in total.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(errorView, "translationX", leftX, leftX - (getContext().getResources().getDisplayMetrics().density * 4), leftX
                , leftX + (getContext().getResources().getDisplayMetrics().density * 4), leftX).setDuration(330);
        objectAnimator.setRepeatCount(2);
        // The marker is visible only while the animation runs and is hidden when it ends;
        // cancelling leaves it as it is.
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                errorView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                errorView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        objectAnimator.start();
        soundPool.play(errorSoundId, 1, 1, 0, 0, 1);
    }

    /**
     * Decodes the asset and hands the line position to SvgaLoadCallback, which places and plays
     * the animation; the sound plays even if creating the parser or decoding throws.
     */
    public void playRightAnimation(int position) {
        try {
            SVGAParser svgaParser = new SVGAParser(AppContextHolder.getContext());
            svgaParser.decodeFromAssets("zjkpxx_right.svga", new SvgaLoadCallback(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
        soundPool.play(rightSoundId, 1, 1, 0, 0, 1);
    }

    /**
     * Default mode, which gives the spacer a height of 160 dp.
     */
    public void showCard() {
        showCardWithHeight(0, 0);
    }

    /**
     * Mode 1 sets the bottom spacer to the given height in px; any other mode uses 160 dp.
     */
    public void showCardWithHeight(int mode, int height) {
        for (int i = 0; i < textViews.size(); i++) {
            CustomTextView currCustomTextView = textViews.get(i);
            // Every line gets these calls, even when all lines are already done.
            currCustomTextView.setCardUnVisible();
            currCustomTextView.setCurrentText();
        }
        if (currentIndex >= textViews.size()) {
            return;
        }
        //跳过没有填空的行
        while (currentIndex < textViews.size() && !textViews.get(currentIndex).hasBingoData()) {
            currentIndex++;
        }
        //计算固定可见高度
        visibleHeight = rootView.getHeight() - containerParent.getTop();
        bottomBlankView.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bottomBlankView.getLayoutParams();
        if (mode == 1) {
            params.height = height;
        } else {
            params.height = DensityUtils.dp2px(160.0F);
        }
        bottomBlankView.setLayoutParams(params);
        // Posted so the scroll runs after the spacer's new height has been laid out.
        post(()-> scrollToCurrent());
        // Needed because the skipping loop may have moved past the last line.
        if (currentIndex < textViews.size()) {
            CustomTextView currCustomTextView = textViews.get(currentIndex);
            currCustomTextView.startBlinkTimer();
        }
    }

    /**
     * Resets every line when the card leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < textViews.size(); i++) {
            CustomTextView currCustomTextView = textViews.get(i);
            currCustomTextView.reset();
        }
    }

    /**
     * Passes the flag to each line's setCardKeyVisible.
     */
    public void setIsCardVisible(boolean isVisible) {
        for (int i = 0; i < textViews.size(); i++) {
            CustomTextView currCustomTextView = textViews.get(i);
            currCustomTextView.setCardKeyVisible(isVisible);
        }
    }
}
