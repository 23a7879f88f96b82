/*
 * Shows a passage whose keywords are marked with <kg>…</kg>, checks recognized speech against
 * those keywords in order, and draws an underline under each keyword whose color follows its
 * answer state. setTextCus parses the markup into plain text parts and keyword records with
 * character ranges, then renders the text through Html.fromHtml. checkAnswer moves currentIndex
 * forward and sets each record's flag, and setCurrentText or setCardKeyVisible rebuild the colored
 * text from those flags. onDraw calls drawUnderline for each record, which also stores the
 * keyword's coordinates in pointLocation for the point getters. A 10 ms timer drives the blinking
 * of the current underline and the error period, and reset stops it.
 */
package com.vallenix.android.module.zhaojiao.kpxx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.CompareResult;
import com.vallenix.android.module.zhaojiao.kpxx.data.SpeechBingoData;
import com.vallenix.android.theme.ThemePlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CancelHandle;
import unnamed.EventConsumer;
import unnamed.EventStream;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.TextMatchUtils;
import io.reactivex.schedulers.Schedulers;

public class CustomTextView extends AppCompatTextView {
    // <kg>标签内的原始内容
    public List<String> markedContents;
    // 关键词及其下划线坐标
    public List<SpeechBingoData> bingoItems;
    //文本内容，分段
    public List<String> textParts;

    /**
     * Markup as given to setTextCus; colorMarkup rewrites it, and it is shown as is when no
     * keywords were parsed.
     */
    public String sourceText;

    /**
     * True during an error period; the timer clears it after 100 ticks, and meanwhile
     * drawUnderline paints the current keyword in wrongColor.
     */
    public boolean showError;
    /**
     * Receives the right, error and scroll animations; it must be set before checkAnswer matches a
     * keyword, since scrollToCurrent is called on it directly.
     */
    public CardView cardView;

    // 已经答对的内容的颜色
    public String rightColor = "#00CC33";
    // 答错时下划线的颜色
    public String wrongColor = "#FC4C4C";

    /**
     * Shared by the underlines drawn in onDraw; drawUnderline sets its color and width.
     */
    public Paint paint = new Paint();
    //绘制的线宽
    public float strokeWidth;
    /**
     * Pixels the underline sits above a line's bottom, 4 dp, on all lines but the view's last.
     */
    public float underlineOffset;
    /**
     * Pixels cut from the keyword's start and end so the underline is shorter than the word, 4 dp.
     */
    public float underlineInset;
    /**
     * Reread on every draw and added to layout x values, which are measured inside the padding.
     */
    public float paddingLeft;
    public float paddingRight;
    // 闪烁计时器是否在运行
    public boolean timerStarted;

    // 所在的card id
    public int cardId;

    /**
     * Subscription of the blink timer; reset disposes it and startBlinkTimer will not start
     * another while it is live.
     */
    public CancelHandle timerDisposable;
    /**
     * Ticks counted during an error period; it runs from 0 and is put back to 0 when it reaches
     * 100.
     */
    public int progress = 0;

    /**
     * Blink color of the current underline and color of unanswered keywords in card mode;
     * setDayNightColor swaps it together with defaultColor and lineColor.
     */
    public String activeColor = "#3C7CFC";

    public String defaultColor = "#FFFFFF";
    public String lineColor = "#f0f0f5";
    /**
     * Scratch rectangle reused by every getLineBounds call in drawUnderline.
     */
    public Rect lineBounds = new Rect();
    /**
     * Pixels, 2 dp, by which the underline on the view's last line sits below the line bottom.
     */
    public float lastLineExtra;

    /**
     * Each constructor runs init after super, because init reads display density through
     * getContext().
     */
    public CustomTextView(Context context) {
        super(context);
        init();
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 当前待答的关键词
    public int currentIndex;
    // 最近答对的关键词
    public int rightIndex;

    // 是否以卡片方式显示关键词
    public boolean cardKeyVisible;
    // 闪烁状态
    public boolean blinkOn = false;
    // 刚答对的关键词暂不变色
    public boolean pendingHighlight;
    // 标志答完了
    public boolean finished;

    // 去掉标签后的纯文本
    public String originalText;


    /**
     * Starts the repeating tick that animates the current keyword; it returns at once while a
     * previous subscription is live or when no text parts exist, so repeated calls do not stack
     * timers.
     */
    public void startBlinkTimer() {
        if ((timerDisposable != null && !timerDisposable.isDisposed()) || textParts == null || textParts.size() == 0) {
            return;
        }

        // Ticks are produced on an io thread and delivered on the main thread, so the callback may
        // touch view state and call invalidate; ticks the main thread cannot take in time are
        // dropped.
        timerDisposable = EventStream.interval(0L, 10L, TimeUnit.MILLISECONDS).onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventConsumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        if (showError) {
                            // The card's error animation starts on the first tick of an error
                            // period only, while progress is still 0.
                            if (progress == 0) {
                                if (cardView != null) {
                                    cardView.showErrorAnimation();
                                }
                            }
                            progress++;
                            // At 10 ms per tick, 100 ticks end the red underline after about one
                            // second.
                            if (progress == 100) {
                                progress = 0;
                                showError = false;
                                invalidate();
                            }
                        }

                        // 每隔 500 毫秒切换一次状态
                        if (tick % 50 == 0 && timerStarted) {
                            blinkOn = !blinkOn;
                            invalidate();
                        }
                    }
                }, e -> e.printStackTrace());

        // drawUnderline blinks the current keyword only while this is true.
        timerStarted = true;
    }

    /**
     * Sizes are dp times density: at density 2.0 the stroke is 3 px, offset and inset 8 px, and
     * the last-line extra 4 px.
     */
    public final void init() {
        paint.setColor(Color.parseColor("#F0F0F5"));
        strokeWidth = (float) (getContext().getResources().getDisplayMetrics().density * 1.5);
        paint.setStrokeWidth(strokeWidth);

        underlineOffset = 4f * getContext().getResources().getDisplayMetrics().density;
        underlineInset = 4f * getContext().getResources().getDisplayMetrics().density;
        lastLineExtra = 2f * getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 去除"的"和"地"
     *
     * @param s input string
     * @return  out string
     */
    public static String removeParticles(String s) {
        // Drops every 的 and 地 so these particles do not affect matching; checkAnswer applies it to
        // both the recognized text and each keyword.
        String a = s.replaceAll("的","");
        String b = a.replaceAll("地","");
        return  b;
    }

    /**
     * 去标点
     *
     * @param s input string
     * @return  out string
     */
    public static String stripPunctuation(String s) {
        String stripPunc = "[`~!@#$^&*()+=|{}':;',\\[\\].<>/?~！@#￥……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";
        // replaceAll deletes every matching character and keeps the rest in order; a string made
        // only of those characters becomes empty.
        return s.replaceAll(stripPunc, "");
    }

    /**
     * Marks the just-matched keyword so setCurrentText keeps it in defaultColor until
     * clearHighlight, and plays the card's right-answer animation for cardId.
     */
    public final void showHighlight() {
        this.pendingHighlight = true;
        if (cardView != null) {
            cardView.playRightAnimation(cardId);
        }
        invalidate();
    }

    /**
     * Opens an error period; restarting progress at 0 lets the next tick start the card's error
     * animation. showError is cleared only by the timer or reset.
     */
    public final void startErrorAnimation() {
        showError = true;
        progress = 0;
        invalidate();
    }

    public boolean getCardKeyVisible() {
        return this.cardKeyVisible;
    }
    /**
     * Coordinates {left x, underline y, right x, top} of the keyword awaiting an answer, as
     * written by the latest draw, or null once every keyword is answered.
     */
    public float[] getPointCurr() {
        if (currentIndex >= bingoItems.size()) {
            return null;
        }
        return bingoItems.get(currentIndex).pointLocation;
    }
    /**
     * Returns the same record as getPointCurr: the current keyword, which a miss leaves in place.
     */
    public float[] getPointLocationError() {
        if (currentIndex >= bingoItems.size()) {
            return null;
        }
        return bingoItems.get(currentIndex).pointLocation;
    }
    /**
     * Coordinates of the keyword matched last (rightIndex), or null if that index is past the
     * list.
     */
    public float[] getPointLocationRight() {
        if (rightIndex >= bingoItems.size()) {
            return null;
        }
        return bingoItems.get(rightIndex).pointLocation;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();

        if (bingoItems != null && bingoItems.size() > 0) {
            // Underlines are drawn after super.onDraw so they lie over the text.
            for (int j = 0; j < bingoItems.size(); j++) {
                SpeechBingoData b = bingoItems.get(j);
                drawUnderline(b.start, b.end, canvas, j);
            }
        }
    }

    /**
     * Wraps each keyword's contents in a font tag inside the kg tags; "a<kg>b</kg>" with "#3C7CFC"
     * becomes "a<kg><font color='#3C7CFC'>b</font></kg>".
     */
    public String colorMarkup(String color) {
        String startFont = "<kg>" + "<font color='" + color + "'>";
        String endFont = "</font></kg>";
        return sourceText
                .replaceAll("<kg>", startFont)
                .replaceAll("</kg>", endFont);
    }

    /**
     * 将识别出的文本与当前待答的关键词依次比对
     *
     * @param word        识别出的文本
     * @param hasError    未匹配时是否计为一次错误
     * @param errorTimes  错误计数
     * @return 比对结果, 包括是否答完, 剩余的文本和错误计数
     */
    public CompareResult checkAnswer(String word, boolean hasError, int errorTimes) {
        CompareResult result = new CompareResult();

        // Both early exits return the word unchanged, marked finished, with an error count of 0.
        if (finished) {
            result.isFinish = true;
            result.res = word;
            result.faileTimes = 0;
            return result;
        }

        if (currentIndex >= bingoItems.size()) {
            result.isFinish = true;
            result.res = word;
            result.faileTimes = 0;
            return result;
        }
        // Speech and keywords are compared in the same form: punctuation removed, upper-cased, 的
        // and 地 dropped; "Cat, dog!" becomes "CATDOG".
        String res = removeParticles(stripPunctuation(word).toUpperCase());

        // One recognition result can answer several keywords in a row; the loop consumes it until
        // keywords run out, the text is empty or a keyword fails to match.
        while (currentIndex < this.bingoItems.size() && !TextUtils.isEmpty(res)) {
            boolean isCorrect = false;
            String finalRightWord = "";
            // Each "||" alternative is tried; a plain substring match wins, otherwise both sides
            // go through TextMatchUtils.normalize and are compared again. rightContent ends up
            // holding the last alternative tried.
            for (int z = 0; z < this.bingoItems.get(currentIndex).contentsArr.length; z++) {
                String rightContent = this.bingoItems.get(currentIndex).contentsArr[z];
                String text = removeParticles(stripPunctuation(rightContent).toUpperCase());
                result.rightContent = text;
                if (res.indexOf(text) == -1) {
                    String res2 = TextMatchUtils.normalize(res);
                    String content2 = TextMatchUtils.normalize(text);
                    if (res2.indexOf(content2) == -1) {
                        continue;
                    }
                    isCorrect = true;
                }
                finalRightWord = text;
                isCorrect = true;
                break;
            }

            if (isCorrect) {
                // 正确的高亮或者做附加的反应即可
                this.rightIndex = currentIndex;
                this.bingoItems.get(this.rightIndex).flag = 1;
                this.showHighlight();
                // Removes as many leading characters as the matched keyword has: with keywords CAT
                // and DOG, "CATDOG" leaves "DOG", the next pass matches DOG and leaves "", and
                // currentIndex ends at 2.
                if (finalRightWord.length() <= res.length()) {
                    res = res.substring(finalRightWord.length());
                }

                this.cardView.scrollToCurrent();
                currentIndex++;
                // A match clears hasError, so a later miss in the same call is flagged but not
                // counted.
                hasError = false;
                errorTimes = 0;
            } else {
                // 错误的应该提示位置，并且发生错误
                this.bingoItems.get(currentIndex).flag = 2;
                if (hasError) {
                    this.startErrorAnimation();
                    errorTimes++;
                }
                break;
            }
        }

        // 刷新当前文本
        this.setCurrentText();
        // Past the last keyword the view becomes finished and reset stops the timer; later calls
        // leave at the first check.
        if (currentIndex >= this.bingoItems.size()) {
            this.finished = true;
            this.reset();
            result.isFinish = true;
        } else {
            result.isFinish = false;
        }
        result.res = res;
        result.faileTimes = errorTimes;
        return result;
    }

    /**
     * Ends the delayed coloring of the latest right answer by rebuilding the text with
     * pendingHighlight off.
     */
    public void clearHighlight() {
        this.pendingHighlight = false;
        this.setCurrentText();
    }
    public boolean hasBingoData() {
        return this.bingoItems != null && this.bingoItems.size() != 0;
    }

    public String getFontSufix() {
        return "</font>";
    }

    public String fontColorTag(String color) {
        return "<font color='" + color + "'>";
    }

    // 是否是卡片显示方式，还是普通的显示方式
    public void setCardKeyVisible(boolean visible) {
        // In card mode answered keywords take rightColor and the rest activeColor; otherwise
        // setCurrentText colors by state. Either way reset stops the timer, so startBlinkTimer has
        // to be called again afterwards.
        this.cardKeyVisible = visible;
        if (visible) {
            // 卡片上的文字需要替换颜色;
            StringBuilder stringBuilder = new StringBuilder();
            if (textParts == null || textParts.size() == 0) {
                stringBuilder.append(this.sourceText);
            } else {
                for (int i = 0; i < textParts.size(); i++) {
                    stringBuilder.append(textParts.get(i));
                    // The trailing text part has no keyword of its own, so only its plain text is
                    // appended.
                    if (i >= bingoItems.size()) {
                        continue;
                    }
                    if (bingoItems.get(i).flag == 1) {
                        stringBuilder.append(fontColorTag(rightColor));
                    } else {
                        stringBuilder.append(fontColorTag(activeColor));
                    }
                    stringBuilder.append(bingoItems.get(i).content);
                    stringBuilder.append(getFontSufix());
                }
            }
            this.setText(Html.fromHtml(stringBuilder.toString()));
        } else {
            this.setCurrentText();
        }
        reset();
    }

    public void setCardUnVisible() {
        this.cardKeyVisible = false;
    }

    // 按答题状态设置关键词颜色
    public void setCurrentText() {
        // Rebuilds the shown text from textParts and each keyword's first alternative; matched
        // keywords get rightColor and all others defaultColor.
        StringBuilder stringBuilder = new StringBuilder();
        if (textParts == null || textParts.size() == 0) {
            stringBuilder.append(this.sourceText);
        } else {
            for (int i = 0; i < textParts.size(); i++) {
                stringBuilder.append(textParts.get(i));
                if (i >= bingoItems.size()) {
                    continue;
                }
                if (bingoItems.get(i).flag == 0) {
                    stringBuilder.append(fontColorTag(defaultColor));
                } else if (bingoItems.get(i).flag ==  1){
                    // 刚答对的关键词暂时保持默认颜色
                    if (pendingHighlight && currentIndex == i + 1) {
                        stringBuilder.append(fontColorTag(defaultColor));
                    } else {
                        stringBuilder.append(fontColorTag(rightColor));
                    }
                } else {
                    stringBuilder.append(fontColorTag(defaultColor));
                }
                stringBuilder.append(bingoItems.get(i).content);
                stringBuilder.append(getFontSufix());
            }
        }
        String text = stringBuilder.toString();
        this.setText(Html.fromHtml(text));
    }

    /**
     * Ranges are indexes into originalText, which must already hold the displayed form of the
     * colored markup when this runs.
     */
    public final void parseMarkedText(String text) {
        if (markedContents == null) {
            this.currentIndex = 0;

            int offset = 0;

            markedContents = new ArrayList<>();
            textParts = new ArrayList<>();
            bingoItems = new ArrayList<>();

            // The lazy group takes each kg pair separately; a nested opener lands inside the group
            // and is stripped below.
            Pattern pattern = Pattern.compile("<kg>(.*?)</kg>");
            Matcher matcher = pattern.matcher(text);
            int num = 0;
            while (matcher.find()) {
                String group = matcher.group(1);
                markedContents.add(group);
                SpeechBingoData bingoLocation = new SpeechBingoData();
                bingoLocation.pointLocation = new float[4];
                bingoItems.add(bingoLocation);
                String value = group
                        // 去除嵌套的双重kg标签
                        .replaceAll("<(kg)+>", "");
                bingoLocation.content = value;
                // Each earlier pair used 9 markup characters (<kg> and </kg>) and this opener 4
                // more, and offset adds stripped nested openers; for "ab<kg>cd</kg>e<kg>f</kg>"
                // the ranges are 2–4 and 5–6, the places of "cd" and "f" in "abcdef".
                bingoLocation.start = matcher.start(1) - offset - 4 - num * 9;
                offset += (group.length() - value.length());
                bingoLocation.end = matcher.end(1) - offset - 4 - num * 9;
                num++;
            }

            if (markedContents.size() > 0) {
                int start = 0;
                for (int i = 0; i < bingoItems.size(); i++) {
                    // A keyword at the start or right after another keyword gets an empty part,
                    // keeping parts and keywords index-aligned.
                    if (bingoItems.get(i).start == start) {
                        textParts.add("");
                    } else {
                        textParts.add(this.originalText.substring(start, bingoItems.get(i).start));
                    }
                    start = bingoItems.get(i).end;
                }

                // Text after the last keyword becomes one extra part, appended without a keyword.
                if (this.bingoItems.get(this.bingoItems.size() - 1).end < this.originalText.length()) {
                    textParts.add(originalText.substring(this.bingoItems.get(this.bingoItems.size() - 1).end));
                }

                offset = 0;
                for (int i = 0; i < this.bingoItems.size(); i++) {
                    SpeechBingoData info = this.bingoItems.get(i); // 中心词
                    String content = info.content; // 题目标注的内容
                    // Alternatives are split on "||"; the first is the one displayed and all are
                    // accepted in checkAnswer.
                    String[] contentsArr = content.split("\\|\\|");
                    info.content = contentsArr[0];
                    info.contentsArr = contentsArr;

                    // Only the first alternative will be shown, so ranges shift: the start moves
                    // by characters dropped from earlier keywords, the end additionally by this
                    // keyword's, e.g. 8 for "cat||kitten".
                    info.start -= offset;
                    offset += (content.length() - info.content.length());

                    info.end -= offset;
                }
            }
        }
    }

    public final void drawUnderline(int start, int end, Canvas canvas, int i) {
        Layout layout = getLayout();
        // 获取里面的行索引和高度
        int startLineIndex = layout.getLineForOffset(start);
        // Start-line values go into locals because the next getLineBounds call overwrites
        // lineBounds.
        layout.getLineBounds(startLineIndex, lineBounds); // 该行所占区域
        int startLineTop = lineBounds.top;  // 高度 = startLineBottom - startLineTop
        int startLineBottom = lineBounds.bottom;

        float startLinePrimaryHorizontal = layout.getPrimaryHorizontal(start);
        float startLineSecondaryHorizontal = layout.getSecondaryHorizontal(start);
        int startD = layout.getLineDescent(startLineIndex);

        int endLineIndex = layout.getLineForOffset(end);
        layout.getLineBounds(endLineIndex,  lineBounds);
        int endLineTop = lineBounds.top;
        int endLineBottom = lineBounds.bottom;

        float endLinePrimaryHorizontal = layout.getPrimaryHorizontal(end);
        float endLineSecondaryHorizontal =  layout.getSecondaryHorizontal(end);

        SpeechBingoData b = this.bingoItems.get(i);
        // Card mode and matched keywords use defaultColor. Only the keyword at currentIndex blinks
        // between activeColor and lineColor while the timer runs, or turns wrongColor during an
        // error period; other unanswered keywords stay lineColor until finished.
        if (this.cardKeyVisible) {
            // 卡片显示方式下, 下划线为默认色
            paint.setColor(Color.parseColor(defaultColor));
        } else {
            // 根据答题顺序确定下划线
            if (b.flag == 1) {
                paint.setColor(Color.parseColor(defaultColor));
            } else if (b.flag == 0) {
                if (this.currentIndex == i) {
                    if (this.finished) {
                        paint.setColor(Color.parseColor(defaultColor));
                    } else if (timerStarted) {
                        if (blinkOn) {
                            paint.setColor(Color.parseColor(activeColor));
                        } else {
                            paint.setColor(Color.parseColor(lineColor));
                        }
                    } else {
                        paint.setColor(Color.parseColor(lineColor));
                    }
                } else {
                    if (this.finished) {
                        paint.setColor(Color.parseColor(defaultColor));
                    } else {
                        paint.setColor(Color.parseColor(lineColor));
                    }
                }
            } else {
                // 错误的, 应该是闪烁的
                if (this.currentIndex == i) {
                    if (this.showError) {
                        paint.setColor(Color.parseColor(wrongColor));
                    } else {
                        if (this.finished) {
                            paint.setColor(Color.parseColor(defaultColor));
                        } else {
                            if (timerStarted) {
                                if (blinkOn) {
                                    paint.setColor(Color.parseColor(activeColor));
                                } else {
                                    paint.setColor(Color.parseColor(lineColor));
                                }
                            } else {
                                paint.setColor(Color.parseColor(lineColor));
                            }
                        }
                    }

                }
            }
        }

        paint.setStrokeWidth(strokeWidth);

        // A one-line keyword gets one segment, lastLineExtra below the bottom on the view's last
        // line and underlineOffset above it elsewhere.
        if (startLineIndex == endLineIndex) {
            float lineBottom = endLineBottom;
            if (endLineIndex == this.getLineCount() - 1) {
                lineBottom = endLineBottom + lastLineExtra;
            } else {
                lineBottom = endLineBottom - underlineOffset;
            }
            canvas.drawLine(startLinePrimaryHorizontal + paddingLeft + underlineInset, lineBottom, endLineSecondaryHorizontal + paddingLeft - underlineInset, lineBottom, paint);
            float[] loc = this.bingoItems.get(i).pointLocation;
            loc[0] = startLinePrimaryHorizontal;
            loc[2] = endLineSecondaryHorizontal;
            loc[1] = lineBottom;
            loc[3] = startLineTop;
        } else {
            float maxLineWidth = 0;
            // 跨行时逐行绘制, 坐标取最宽的一段
            for (int lineIndex = 0; (startLineIndex + lineIndex) <= endLineIndex; lineIndex++) {
                layout.getLineBounds(startLineIndex + lineIndex, lineBounds);
                int rightX = lineBounds.right;
                int leftX = lineBounds.left;

                int rightY = lineBounds.bottom;
                int leftY = lineBounds.top;

                if ((startLineIndex + lineIndex) == startLineIndex) {
                    // 第一行从中间开始
                    float lineStartY = startLineBottom - underlineOffset;
                    canvas.drawLine(startLinePrimaryHorizontal + paddingLeft + underlineInset, lineStartY, rightX + paddingLeft, lineStartY, paint);
                    float[] loc = this.bingoItems.get(i).pointLocation;
                    loc[0] = startLinePrimaryHorizontal;
                    loc[2] = rightX;
                    loc[1] = lineStartY;
                    loc[3] = startLineTop;
                    maxLineWidth = rightX - startLinePrimaryHorizontal;
                } else if ((startLineIndex + lineIndex)  == endLineIndex) {
                    // 最后一行到中间
                    float lineEndY;
                    if (endLineIndex == this.getLineCount() - 1) {
                        lineEndY = endLineBottom + lastLineExtra;
                    } else {
                        lineEndY = endLineBottom - underlineOffset;
                    }
                    canvas.drawLine(leftX + paddingLeft, lineEndY, endLineSecondaryHorizontal + paddingLeft - underlineInset, lineEndY, paint);
                    float tempW = endLineSecondaryHorizontal - leftX;
                    if ( tempW > maxLineWidth) {
                        float[] loc = this.bingoItems.get(i).pointLocation;
                        loc[0] = leftX;
                        loc[2] = endLineSecondaryHorizontal;
                        loc[1] = lineEndY;
                        loc[3] = leftY;
                        maxLineWidth = tempW;
                    }
                } else {
                    // 中间整行到边线
                    float lineExeY =  (rightY - underlineOffset);
                    canvas.drawLine(leftX + paddingLeft, lineExeY, rightX + paddingLeft, lineExeY, paint);
                    float tempW = rightX - leftX;
                    if (tempW > maxLineWidth) {
                        float[] loc = this.bingoItems.get(i).pointLocation;
                        loc[0] = leftX;
                        loc[2] = rightX;
                        loc[1] = lineExeY;
                        loc[3] = leftY;
                        maxLineWidth = tempW;
                    }
                }
            }
        }
    }

    /**
     * Colors baked into the current text keep old values until setCurrentText or setCardKeyVisible
     * rebuilds it; underlines use the new palette on the next draw.
     */
    public void setDayNightColor(ThemePlugin.THEME current){
        if (current == ThemePlugin.THEME.DAY) {
            activeColor = "#3C7CFC";
            defaultColor = "#FFFFFF";
            lineColor = "#f0f0f5";
            setTextColor(getContext().getResources().getColor(R.color.zjkpxx_1B2126));
        } else {
            //深色背景
            activeColor ="#4c89fc";
            defaultColor = "#1f272f";
            lineColor = "#19f4f7ff";
            setTextColor(getContext().getResources().getColor(R.color.zjkpxx_8f8f8f));
        }
    }

    //利用setText
    public void setTextCus(String text, CardView cardView, int cardId) {
        // Order matters: sourceText is read by colorMarkup, originalText must hold the displayed
        // text before parseMarkedText slices it, and it is read again because dropping
        // alternatives changes the text the ranges now refer to.
        this.sourceText = text;
        this.cardView = cardView;
        setText(Html.fromHtml(this.colorMarkup(activeColor)));
        this.originalText = getText().toString();
        this.parseMarkedText(this.sourceText);

        this.setCardKeyVisible(true);
        this.originalText = getText().toString();
        this.cardId = cardId;
        this.cardKeyVisible = true;
    }

    /**
     * Stops the timer and clears transient display state; flags, currentIndex and finished stay as
     * they are.
     */
    public void reset() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        timerStarted = false;
        showError = false;
        pendingHighlight = false;
        progress = 0;
        invalidate();
    }
}
