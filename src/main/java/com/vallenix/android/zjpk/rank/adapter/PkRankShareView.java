/*
 * Builds an off-screen share card with a user's PK contest stats and rank, then saves it as an
 * image. saveShareImage creates the view, fills it with bindData and captures it at full screen
 * width by 707dp. It returns whatever ImageSaver.save returns. The constructor chain always runs
 * initViews, so the view fields are looked up before bindData can reach them. Nothing here
 * attaches the view to a window: captureBitmap supplies the size to ImageUtils2 explicitly.
 */
package com.vallenix.android.zjpk.rank.adapter;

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
import android.view.View;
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

public class PkRankShareView extends FrameLayout {
    /**
     * These public view references are assigned in initViews, during construction, from ids in the
     * inflated layout.
     */
    public TextView rankLabelView;
    public TextView rankView;
    public TextView winCountView;
    public TextView joinInfoView;
    public TextView studyInfoView;
    public TextView defeatInfoView;
    public ImageView qrCodeView;
    public ImageView titleView;
    public ImageView avatarView;

    public PkRankShareView(@NonNull Context context) {
        this(context, null);
    }

    public PkRankShareView(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here, so every instance inflates its layout and looks up its
     * views once, right after the FrameLayout is set up.
     */
    public PkRankShareView(@NonNull Context context,
                           @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The argument order differs from bindData: url becomes bindData's second argument, qrCodeUrl,
     * and rank moves to third. Exceptions from saving are not caught here and reach the caller.
     */
    public static String saveShareImage(Context context,
                                        PKShareInfoBean  data,
                                        int rank,
                                        String topCount,
                                        String winCount,
                                        String url,
                                        int rankType,
                                        String userHeardUrl) throws Exception {
        PkRankShareView pkRankShareView = new PkRankShareView(context);
        pkRankShareView.bindData(data, url, rank,topCount, winCount, rankType, userHeardUrl );
        return ImageSaver.save(pkRankShareView.captureBitmap());
    }

    /**
     * The height is 707dp converted to pixels and truncated by the int cast. At density 3.0 that
     * is 2121 px, and at density 2.75 it is 1944.25, truncated to 1944.
     */
    public final Bitmap captureBitmap() {
        int screenWidth = ScreenUtil.getScreenWidth();
        float density = getContext().getResources().getDisplayMetrics().density;

        return ImageUtils2.captureViewSized(this, screenWidth, (int) (707 * density));
    }

    public final void initViews() {
        // With attachToRoot set to true, the layout's views become children of this FrameLayout,
        // so findViewById on this view finds them below.
        LayoutInflater.from(getContext()).inflate(R.layout.zjpk_rank_share_item, this, true);

        rankView = findViewById(R.id.viewRank);
        winCountView = findViewById(R.id.viewWinCount);
        joinInfoView = findViewById(R.id.viewJoinInfoLabel);
        studyInfoView = findViewById(R.id.viewStudyInfoLabel);
        defeatInfoView = findViewById(R.id.viewDefeatInfoLabel);
        qrCodeView = findViewById(R.id.viewQrCode);
        titleView = findViewById(R.id.viewTitle);
        avatarView =  findViewById(R.id.viewAvator);
        rankLabelView =  findViewById(R.id.viewRankLabel);
    }

    /**
     * The image loaders may return null. In that case the ImageView keeps whatever image the
     * layout gave it.
     */
    public final void bindData(PKShareInfoBean  data,
                          String qrCodeUrl,
                          int rank,
                          String topCount,
                          String winCount,
                          int rankType,
                          String userHeardUrl) {


        Drawable cacheQrCode = ImageUtils2.loadDrawable(getContext(), qrCodeUrl, 68.0f, 68.0f);
        if (cacheQrCode != null) {
            qrCodeView.setImageDrawable(cacheQrCode);
        }
        Drawable cacheDrawable = ImageUtils2.loadDrawableWithOptions(getContext(), userHeardUrl, 55.0f, 55.0f, true);
        if (cacheDrawable != null) {
            avatarView.setImageDrawable(cacheDrawable);
        }

        // The highlighted count sits between the fixed prefix and the fixed suffix
        String mPkNumber = " "+data.totalCount+" ";
        // The suffix "场" is one character, so each span ends at length - 1 and starts
        // mPkNumber.length() earlier. For totalCount 12, mPkNumber is " 12 " (4 chars), and the
        // 15-char prefix gives a 20-char string. The spans cover 15 to 19, padding spaces
        // included.
        SpannableString mssage = new SpannableString("我已在青禾教师PK赛中累计参赛"+mPkNumber+"场");
        // All three spans use the same range: opaque orange (ARGB with alpha FF), 1.5x size and
        // bold.
        mssage.setSpan(new ForegroundColorSpan(0xFFFF781F), mssage.length() - 1 - mPkNumber.length(), mssage.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mssage.setSpan(new RelativeSizeSpan(1.5f), mssage.length() - 1 - mPkNumber.length(), mssage.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mssage.setSpan(new StyleSpan(Typeface.BOLD), mssage.length() - 1 - mPkNumber.length(), mssage.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        joinInfoView.setText(mssage);

        String mStudyNumber = " "+data.questionCount+" ";
        // The suffix "道习题" is three characters, hence the offset of 3. For questionCount 5, " 5 "
        // makes "学习了 5 道习题" 9 chars long, and the spans cover 3 to 6.
        SpannableString studyInfoMsg = new SpannableString("学习了"+mStudyNumber+"道习题");
        studyInfoMsg.setSpan(new ForegroundColorSpan(0xFFFF781F), studyInfoMsg.length() - 3 - mStudyNumber.length(), studyInfoMsg.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        studyInfoMsg.setSpan(new RelativeSizeSpan(1.5f), studyInfoMsg.length() - 3 - mStudyNumber.length(), studyInfoMsg.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        studyInfoMsg.setSpan(new StyleSpan(Typeface.BOLD), studyInfoMsg.length() - 3 - mStudyNumber.length(), studyInfoMsg.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        studyInfoView.setText(studyInfoMsg);

        String mWinCount = " "+data.winCount+" ";
        // The suffix "个对手" is also three characters, so the same offset of 3 applies. This line
        // uses data.winCount, not the winCount parameter shown in winCountView.
        SpannableString defeatInfoMsg = new SpannableString("打败过"+mWinCount+"个对手");
        defeatInfoMsg.setSpan(new ForegroundColorSpan(0xFFFF781F), defeatInfoMsg.length() - 3 - mWinCount.length(), defeatInfoMsg.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        defeatInfoMsg.setSpan(new RelativeSizeSpan(1.5f), defeatInfoMsg.length() - 3 - mWinCount.length(), defeatInfoMsg.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        defeatInfoMsg.setSpan(new StyleSpan(Typeface.BOLD), defeatInfoMsg.length() - 3 - mWinCount.length(), defeatInfoMsg.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        defeatInfoView.setText(defeatInfoMsg);

        // A rank of 0 switches the label text and hides rankView with INVISIBLE, which keeps its
        // layout space, and topCount is ignored. Any other rank shows topCount, not the rank
        // number itself.
        if (rank == 0) {
            rankLabelView.setText("暂无排名");
            rankView.setVisibility(View.INVISIBLE);
        }else {
            rankLabelView.setText("我的排名");
            rankView.setVisibility(View.VISIBLE);
            rankView.setText(topCount);
        }
        // The winCount parameter is shown whatever the rank is.
        winCountView.setText(winCount);

        // Only rankType 1 selects the "today" title image. Every other value falls to the
        // current-week image.
        if (rankType == 1) {
            titleView.setImageResource(R.drawable.zjpk_icon_share_rank_today);
        }else {
            titleView.setImageResource(R.drawable.zjpk_icon_share_rank_curweek);
        }

    }
}
