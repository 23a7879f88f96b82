/*
 * Builds an offscreen share card from a CardContentShareBean and saves it as an image.
 * buildShareImage creates the view, whose constructor inflates the layout and caches its child
 * views in the public fields. setContentData then fills one text row per content line, the
 * key-points block, the title and the QR image. renderToBitmap measures, lays out and draws the
 * view into a bitmap, which ImageSaver stores; the cached fields must be set before either of
 * those methods runs.
 */
package com.vallenix.android.module.zhaojiao.kpxx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardContentShareBean;

import unnamed.ImageSaver;
import unnamed.ImageUtils2;
import unnamed.ScreenUtil;

public class CardContentShareView extends FrameLayout {
    public ViewGroup containerGroup;
    public LinearLayout container;
    public TextView keyInfoContent;
    public ImageView qrCode;
    public View keyImg;
    public TextView title;
    public View keyInfo;
    public View bottom;


    public CardContentShareView(@NonNull Context context) {
        this(context, null);
    }

    public CardContentShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardContentShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the card layout into this FrameLayout and caches each child the other methods
     * touch; a missing id leaves that field null and later calls on it throw.
     */
    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.zjkpxx_card_content_share_view, this, true);
        container = root.findViewById(R.id.viewContainer);
        keyInfoContent = root.findViewById(R.id.viewkeyInfoContent);
        qrCode = root.findViewById(R.id.viewQrCode);
        keyImg = root.findViewById(R.id.viewKeyImg);
        keyInfo =  root.findViewById(R.id.viewKeyInfo);
        title = root.findViewById(R.id.viewTitle);
        containerGroup = root.findViewById(R.id.viewContainerGroup);
        bottom = root.findViewById(R.id.viewBottom);
        // For the "kuaiji" app name only, the footer label text and the top image are swapped for
        // that app's versions.
        if (FbAppConfig.getInstance().getAppName().equals("kuaiji")) {
            ((TextView)root.findViewById(R.id.viewLabel)).setText("学会计考点，快来示例学堂APP");
            ((ImageView)root.findViewById(R.id.viewTop)).setImageResource(R.drawable.zjkpxx_icon_share_top_kj);
        }
    }

    public void setContentData(final CardContentShareBean shareBean) {
        String[] texts;
        // The separator is chosen from the text itself: "a\r\nb" splits into ["a","b"], where
        // splitting on "\n" alone would leave "a\r". Java's split drops trailing empty strings, so
        // "a\n\nb\n" gives ["a","","b"], and the blank middle line still becomes a row.
        if (shareBean.content.contains("\r\n")) {
            texts = shareBean.content.split("\r\n");
        } else {
            texts = shareBean.content.split("\n");
        }
        if(shareBean != null) {
            for(int i = 0; i < texts.length; i++) {
                // Each row is inflated against container without attaching, so it gets container's
                // LayoutParams; the layout's root must be a CustomTextView or the cast throws.
                // Rows are appended, so a second call adds a second copy of the text.
                CustomTextView contentItemView = (CustomTextView) LayoutInflater.from(container.getContext()).inflate(R.layout.zjkpxx_card_content_recycler_item, container, false);
                contentItemView.setTextCus(texts[i], null, i);
                container.addView(contentItemView);
            }

            // TextUtils.isEmpty covers both null and "", and either one hides the key-point icon,
            // header and body together.
            if (TextUtils.isEmpty(shareBean.keyPoints)) {
                keyImg.setVisibility(View.GONE);
                keyInfo.setVisibility(View.GONE);
                keyInfoContent.setVisibility(View.GONE);
            } else {
                keyImg.setVisibility(View.VISIBLE);
                keyInfo.setVisibility(View.VISIBLE);
                keyInfoContent.setVisibility(View.VISIBLE);
                keyInfoContent.setText(shareBean.keyPoints);
            }
            title.setText(shareBean.title);
            // A null drawable leaves whatever image the layout already gives qrCode.
            Drawable qrcodeDrawable = ImageUtils2.loadDrawable(getContext(), shareBean.qrCodeUrl, 118.0F, 150.0F);
            if (qrcodeDrawable != null) {
                qrCode.setImageDrawable(qrcodeDrawable);
            }
        }
    }

    public Bitmap renderToBitmap() {
        int w = ScreenUtil.getScreenWidth();
        // 667 dp turned into pixels, e.g. 1334 px at density 2. Because heightSpec is UNSPECIFIED,
        // the measured height follows the content rather than this value.
        int h = (int) (667 * getContext().getResources().getDisplayMetrics().density);

        int widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.UNSPECIFIED);

        measure(widthSpec, heightSpec);

        // Show the bottom bar when the content is short, then measure again
        float bottom_h = 47 * getContext().getResources().getDisplayMetrics().density;
        // bottom_h is 47 dp in pixels, e.g. 141 px at density 3.
        if (containerGroup.getBottom() <= bottom_h) {
            bottom.setVisibility(View.VISIBLE);
            measure(widthSpec, heightSpec);
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // layout must follow measure so that children have positions before draw; otherwise the
        // bitmap would be blank.
        layout(0, 0, measuredWidth, measuredHeight);
        // ARGB_8888 uses 4 bytes per pixel, so a 1080×2000 card takes about 8.6 MB.
        Bitmap shareBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        draw(new Canvas(shareBitmap));
        return shareBitmap;
    }

    public static String buildShareImage(Context context, CardContentShareBean shareBean) throws Exception {
        CardContentShareView view = new CardContentShareView(context);
        view.setContentData(shareBean);
        Bitmap shareBitmap = view.renderToBitmap();
        return ImageSaver.saveBitmap(shareBitmap);
    }
}
