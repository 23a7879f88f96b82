/*
 * Turns this layout into a shareable bitmap and saves it. createShareImage loads a drawable on the
 * io scheduler, hops to the main thread so renderToBitmap can change views, then returns to io to
 * save and emit the string from ImageSaver.save. renderToBitmap shows the share container, hides
 * the share group, lets the scroll view wrap its content, measures at screen width with unbounded
 * height, and draws into a bitmap. It then restores the visibility and a zero scroll height.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;

import unnamed.ImageSaver;
import unnamed.ImageUtils2;
import unnamed.ScreenUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CustomConstraintLayout extends ConstraintLayout {

    public CustomConstraintLayout(Context context) {
        super(context);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the drawable from url, renders this layout with it in viewQr, saves the bitmap and
     * emits the String that ImageSaver.save returns. The render step runs on the scheduler from
     * AndroidSchedulers.mainThread(), and saving runs on the one from Schedulers.io().
     */
    public static Observable<String> createShareImage(Context context, CustomConstraintLayout layout, String url){
        return Observable.create(new ObservableOnSubscribe<Drawable>() {
            @Override
            public void subscribe(ObservableEmitter<Drawable> emitter) {
                // This emission runs on the io scheduler through subscribeOn, and 118 and 150 are
                // passed on to loadDrawable as given.
                emitter.onNext(ImageUtils2.loadDrawable(context, url, 118.0F, 150.0F));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(new Function<Drawable, Bitmap>() {
            @Override
            public Bitmap apply(Drawable drawable) {
                // Runs on the main thread because it sets visibility, layout params and a drawable
                // on child views.
                return layout.renderToBitmap(drawable);
            }
        }).observeOn(Schedulers.io()).map(new Function<Bitmap, String>() {
            @Override
            public String apply(Bitmap bitmap) throws Exception {
                return ImageSaver.save(bitmap);
            }
        });
    }

    /**
     * Needs the main thread and child views with the ids viewShareContainer, viewShareGroup,
     * viewQr and viewScroll. It changes the live layout and resets its own changes before
     * returning.
     */
    public Bitmap renderToBitmap(Drawable drawable){
            View viewShareContainer = findViewById(R.id.viewShareContainer);
            viewShareContainer.setVisibility(VISIBLE);
            View viewShareGroup = findViewById(R.id.viewShareGroup);
            viewShareGroup.setVisibility(GONE);
            ImageView viewQr = findViewById(R.id.viewQr);
            viewQr.setImageDrawable(drawable);
            //ScrollView的高度设置为自适应
            ScrollView scrollView = findViewById(R.id.viewScroll);
            // The cast relies on the scroll view's parent being a ConstraintLayout.
            ViewGroup.MarginLayoutParams layoutParams = (LayoutParams) scrollView.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            scrollView.setLayoutParams(layoutParams);
            //强制Measure父容器
            int widthMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(),MeasureSpec.EXACTLY);
            // An unspecified height lets the scroll view take its full content height, so the
            // bitmap captures all the content rather than just the visible part.
            int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measure(widthMeasureSpec, heightMeasureSpec);
            //布局父容器
            int canvasWidth = getMeasuredWidth();
            int canvasHeight = getMeasuredHeight();
            // The layout sits at the origin at its measured size, and the bitmap uses the same
            // size, so nothing is clipped.
            layout(0, 0, canvasWidth, canvasHeight);
            //绘制成Bitmap
            Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            draw(canvas);
            viewShareContainer.setVisibility(GONE);
            viewShareGroup.setVisibility(VISIBLE);
            //ScrollView的高度恢复至0
            layoutParams.width = LayoutParams.MATCH_PARENT;
            // Height 0 is what ConstraintLayout reads as match-constraints, which brings back the
            // constrained scroll area after the capture.
            layoutParams.height = 0;
            scrollView.setLayoutParams(layoutParams);
            return bitmap;
    }
}
