/*
 * Builds an offscreen course-share card from a CardShareBean and saves it as an image. The
 * constructor inflates the layout and caches its views. buildShareImage then fills them through
 * setCardShareBean with the title, course count, learner count, a message picked by type, the QR
 * code and the cover. renderToBitmap captures the result at screen width, and ImageSaver stores
 * it.
 */
package com.vallenix.android.module.zhaojiao.kpxx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardShareBean;

import unnamed.ImageSaver;
import unnamed.ImageUtils2;
import unnamed.ScreenUtil;

public class CardShareView extends FrameLayout {
    public TextView content;
    public TextView title;
    public ImageView container;
    public TextView studiedCourse;
    public ImageView qrCode;
    public TextView persons;

    public CardShareView(@NonNull Context context) {
        this(context, null);
    }

    public CardShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The lookups below assume the layout has every one of these ids; the "kuaiji" app name also
     * swaps the label and top background.
     */
    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.zjkpxx_share_view, this, true);
        container = root.findViewById(R.id.viewContainer);
        title = root.findViewById(R.id.viewTitle);
        studiedCourse = root.findViewById(R.id.viewStudyedCourse);
        persons = root.findViewById(R.id.viewPersons);
        content = root.findViewById(R.id.viewContent);
        qrCode = root.findViewById(R.id.viewQrCode);
        if (FbAppConfig.getInstance().getAppName().equals("kuaiji")) {
            ((TextView)root.findViewById(R.id.viewLabel)).setText("必备考点大全，就在示例学堂");
            ((ImageView)root.findViewById(R.id.viewTop)).setImageResource(R.drawable.zjkpxx_bg_share_view_kj);
        }
    }

    /**
     * A null bean leaves the inflated defaults in place, and the card is still rendered.
     */
    private void setCardShareBean(final CardShareBean shareBean) {
        if(shareBean == null) {
            return;
        }
        title.setText(shareBean.title);
        // For example, courseNums 12 shows "共12节", and persons 300 shows "300人已学习".
        studiedCourse.setText("共" + shareBean.courseNums + "节");
        persons.setText(shareBean.persons + "人已学习");

        String text;
        // Type 1 says the study plan is finished, 2 that it was exceeded and 3 that the book is
        // finished; any other value gets the plain message.
        if (shareBean.type == 1) {
            text = "我发现老师总结的考点很不错，考试重点全在手册中。我已完成学习计划，快来一起提分吧！";
        } else if (shareBean.type == 2) {
            text = "我发现老师总结的考点很不错，考试重点全在手册中。我已超额完成学习计划，快来一起提分吧！";
        } else if (shareBean.type == 3) {
            text = "我发现老师总结的考点很不错，考试重点全在手册中。我已完成本书学习，快来一起提分吧！";
        } else {
            text = "我发现老师总结的考点很不错，考试重点全在手册中。快来一起提分吧！";
        }
        content.setText(text);

        Drawable qrcodeDrawable = shareBean != null ? ImageUtils2.loadDrawable(getContext(), shareBean.qrCodeUrl, 118.0F, 150.0F) : null;
        if (qrcodeDrawable != null) {
            qrCode.setImageDrawable(qrcodeDrawable);
        }

        // The cover image fills the container ImageView; a failed load keeps the layout's own
        // image.
        Drawable containerDrawable = shareBean != null ? ImageUtils2.loadDrawable(getContext(), shareBean.coverUrl, 118.0F, 150.0F) : null;
        if (containerDrawable != null) {
            container.setImageDrawable(containerDrawable);
        }


    }

    public Bitmap renderToBitmap() {
        // The capture size is the screen width by 667 dp in pixels, e.g. 1334 px at density 2.
        Bitmap shareBitmap = ImageUtils2.captureViewSized(this, ScreenUtil.getScreenWidth(), (int) (667 * getContext().getResources().getDisplayMetrics().density));
        return shareBitmap;
    }

    /**
     * Returns the String that ImageSaver.saveBitmap gives for the rendered card; any exception
     * from saving reaches the caller.
     */
    public static String buildShareImage(Context context, CardShareBean bean) throws Exception {
        CardShareView view = new CardShareView(context);
        view.setCardShareBean(bean);
        Bitmap shareBitmap = view.renderToBitmap();
        return ImageSaver.saveBitmap(shareBitmap);
    }
}
