/*
 * Builds the home-screen share picture. createShareImageData makes a fresh view and fills it
 * through bindData with a QR code and three highlighted counts. It then captures the view as a
 * bitmap at screen width and 667 dp height and returns whatever ImageSaver produces from that
 * bitmap. All three constructors chain to the one that calls initViews, so the label and image
 * fields are set before bindData can run. Any exception from the drawing or saving steps reaches
 * the caller through the throws clause.
 */
package com.vallenix.android.zjpk.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.data.PKShareInfoBean;

import unnamed.ImageSaver;
import unnamed.ImageUtils2;
import unnamed.ScreenUtil;

/**
 * 首页分享图
 */
public class PKHomeShareView extends FrameLayout {

    // UI
    public TextView studyInfoLabel;
    public TextView joinInfoLabel;
    public TextView defeatInfoLabel;
    public ImageView qrCodeView;

    public PKHomeShareView(@NonNull Context context) {
        this(context, null);
    }

    public PKHomeShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKHomeShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public final void initViews() {
        // Passing true for attachToRoot places the inflated item inside this FrameLayout, so the
        // findViewById calls below search that item.
        LayoutInflater.from(getContext()).inflate(R.layout.zjpk_home_share_item, this, true);
        joinInfoLabel = findViewById(R.id.viewJoinInfoLabel);
        studyInfoLabel = findViewById(R.id.viewStudyInfoLabel);
        defeatInfoLabel = findViewById(R.id.viewDefeatInfoLabel);
        qrCodeView = findViewById(R.id.viewQrCode);
    }

    public static String createShareImageData(Context context, PKShareInfoBean shareInfoBean,
                                              String qrCodeUrl) throws Exception {
        // Built only to be drawn into a bitmap; it is not placed in any layout here.
        PKHomeShareView view = new PKHomeShareView(context);
        view.bindData(shareInfoBean, qrCodeUrl);
        return ImageSaver.saveBitmap(view.captureBitmap());
    }

    public Bitmap captureBitmap() {
        // Height is 667 density-independent pixels converted to pixels, so at density 3.0 it is
        // 2001 px. The width is the screen width from ScreenUtil.
        Bitmap bitmap = ImageUtils2.createBitmapFromView(this, ScreenUtil.getScreenWidth(),
                (int) (667 * getContext().getResources().getDisplayMetrics().density));
        return bitmap;
    }

    public final void bindData(PKShareInfoBean shareInfoBean, String qrCodeUrl) {
        // Asks for a QR drawable of qrCodeUrl at 68 by 68.
        Drawable drawable = ImageUtils2.createQrCodeDrawable(getContext(), qrCodeUrl, 68, 68);
        // A null drawable leaves qrCodeView with whatever image its layout gave it.
        if (drawable != null) {
            qrCodeView.setImageDrawable(drawable);
        }
        // The spaces pad the number inside the highlighted run. The span ends at length minus 1,
        // which skips the one-character unit at the end. For example, totalCount 12 gives " 12 "
        // (4 chars), and with the 15-character prefix the whole string has 20 chars, so the span
        // covers 15 to 19.
        String totalCount = " " + shareInfoBean.totalCount + " ";
        SpannableString spannableString = new SpannableString("我已在青木教师PK赛中累计参赛" + totalCount + "场");
        // Orange colour, 1.5x size and bold go on the same range, each as a separate span object.
        spannableString.setSpan(new ForegroundColorSpan(0xffff781f),
                spannableString.length() - 1 - totalCount.length(),
                spannableString.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.5f),
                spannableString.length() - 1 - totalCount.length(),
                spannableString.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                spannableString.length() - 1 - totalCount.length(),
                spannableString.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        joinInfoLabel.setText(spannableString);
        // The suffix here is three characters, so the offsets use 3 instead of 1. For example,
        // questionCount 5 gives a 9-character string, and the span covers the padded " 5 " at 3 to
        // 6.
        String questionCount = " " + shareInfoBean.questionCount + " ";
        SpannableString spannableString1 = new SpannableString("学习了" + questionCount + "道习题");
        spannableString1.setSpan(new ForegroundColorSpan(0xffff781f),
                spannableString1.length() - 3 - questionCount.length(),
                spannableString1.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new RelativeSizeSpan(1.5f),
                spannableString1.length() - 3 - questionCount.length(),
                spannableString1.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD),
                spannableString1.length() - 3 - questionCount.length(),
                spannableString1.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        studyInfoLabel.setText(spannableString1);
        // The same three-character suffix rule applies here. For example, winCount 0 gives a
        // 9-character string with the span on " 0 " at 3 to 6.
        String winCount = " " + shareInfoBean.winCount + " ";
        SpannableString spannableString2 = new SpannableString("打败过" + winCount + "个对手");
        spannableString2.setSpan(new ForegroundColorSpan(0xffff781f),
                spannableString2.length() - 3 - winCount.length(),
                spannableString2.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new RelativeSizeSpan(1.5f),
                spannableString2.length() - 3 - winCount.length(),
                spannableString2.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new StyleSpan(Typeface.BOLD),
                spannableString2.length() - 3 - winCount.length(),
                spannableString2.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        defeatInfoLabel.setText(spannableString2);
    }

}
