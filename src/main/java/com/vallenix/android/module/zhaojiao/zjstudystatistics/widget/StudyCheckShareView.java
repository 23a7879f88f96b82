/*
 * Builds a study sign-in share card off screen and turns it into a saved image.
 * createShareObservable creates a fresh view on each subscription and passes it to drawToBitmap.
 * drawToBitmap fills the texts and images from the bean, measures the view at screen width with
 * free height, lays it out and draws it into an ARGB_8888 bitmap. Any image whose load returns
 * null leaves the layout's default in place.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignShareBean;

import unnamed.Emitter;
import unnamed.ImageSaver;
import unnamed.ImageUtils2;
import io.reactivex.schedulers.Schedulers;
import unnamed.Observable;
import unnamed.ObservableOnSubscribe;
import unnamed.ScreenUtil;

public class StudyCheckShareView extends FrameLayout {
    public ImageView avatarView;
    public ImageView qrView;
    public ImageView bgView;
    public TextView nickNameView;
    public TextView checkDayView;
    public TextView studyHourView;
    public TextView studyMinuteView;
    public TextView fbView;
    public TextView infoMsgView;

    public StudyCheckShareView(@NonNull Context context) {
        this(context, null);
    }

    public StudyCheckShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyCheckShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
    }

    public final void inflateViews() {
        // With attachToRoot true the inflated children are added to this FrameLayout, and inflate
        // returns this view as rootView.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.zjsty_study_check_share_item, this, true);

        avatarView = rootView.findViewById(R.id.viewAvatorShare);
        nickNameView = rootView.findViewById(R.id.viewNickName);
        checkDayView = rootView.findViewById(R.id.viewCheckDay);
        studyHourView = rootView.findViewById(R.id.viewStudyHour);
        studyMinuteView = rootView.findViewById(R.id.viewStudyMinute);
        checkDayView = rootView.findViewById(R.id.viewCheckDay);
        fbView = rootView.findViewById(R.id.viewFb);
        infoMsgView = rootView.findViewById(R.id.viewInfoMsg);
        qrView = rootView.findViewById(R.id.viewQr);
        bgView = rootView.findViewById(R.id.viewBg);
    }

    public static Observable<String> createShareObservable(final Context context, final SignShareBean bean,
                                                           final String wxQr, final String userName, final String avatarUrl) {
        // The view is created, bound, measured and drawn on the io scheduler, so the image loads in
        // bindData run there too. ImageSaver.save's string is emitted once.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(Emitter<String> e) {
                // draw bitmap
                Bitmap bitmap = StudyCheckShareView.captureShareBitmap(new StudyCheckShareView(context), bean, wxQr, userName, avatarUrl);
                e.onNext(ImageSaver.save(bitmap));
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Bitmap captureShareBitmap(StudyCheckShareView shareView, SignShareBean bean, String wxQr, String userName, String avatarUrl) {
        return shareView.drawToBitmap(bean, wxQr, userName, avatarUrl);
    }

    public final Bitmap drawToBitmap(SignShareBean bean, String wxQr, String userName, String avatarUrl) {
        // Data is bound before measuring so the text lengths and images decide the card's height.
        bindData(bean, wxQr, userName, avatarUrl);
        // Width is fixed to the screen width; height is UNSPECIFIED, so the card takes its full
        // content height.
        measure(MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Layout must run before draw so the children have positions. A measured height of 0 would
        // make createBitmap throw.
        layout(0, 0, measuredWidth, measuredHeight);
        Bitmap shareBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        draw(canvas);
        return shareBitmap;
    }

    public final void bindData(SignShareBean bean, String wxQr, String userName, String avatarUrl) {
        checkDayView.setText(String.valueOf(bean.consecutiveSign));
        long totalStudyTime = bean.totalStudySecond;
        // 7384 seconds gives 2 hours and 184 seconds left over, so 3 minutes; the remaining
        // seconds are dropped.
        int hour = (int) (totalStudyTime / (60 * 60));
        int minute = (int) ((totalStudyTime % (60 * 60)) / 60);
        studyHourView.setText(String.valueOf(hour));
        studyMinuteView.setText(String.valueOf(minute));
        fbView.setText(bean.signActivityReward);
        infoMsgView.setText(bean.content);

        // Loaded at a requested 375 by 440 size and set as the background, not the image content.
        Drawable bgDrawable = ImageUtils2.loadDrawable(getContext(), bean.imageUrl, 375f, 440f);
        if (bgDrawable != null) {
            bgView.setBackground(bgDrawable);
        }
        Drawable qrDrawable = ImageUtils2.loadDrawable(getContext(), wxQr, 80f, 80f);
        if (qrDrawable != null) {
            qrView.setImageDrawable(qrDrawable);
        }

        nickNameView.setText(userName);
        // Loaded through the options variant with the extra flag true; the nickname above is set
        // even when this load returns null.
        Drawable avaDrawable = ImageUtils2.loadDrawableWithOptions(getContext(), avatarUrl, 32f, 32f, true);
        if (avaDrawable != null) {
            avatarView.setImageDrawable(avaDrawable);
        }
    }
}
