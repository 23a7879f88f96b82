/*
 * Builds a share image off screen: a mind map, an avatar, a QR code and a nickname, drawn over a
 * background tiled with a rotated app-name watermark. Both static factories construct the view on
 * the Android main thread, then switch to the IO scheduler. There, renderBitmap binds the data,
 * resizes the mind map view to the map's full size and captures the whole view as a bitmap.
 * createShareImageEncoded also saves that bitmap with ImageSaver and emits the saved path. The
 * watermark is painted in dispatchDraw before the children. initViews must run first, because it
 * sets the child references and the paint that bindData and drawWatermark use.
 */
package com.vallenix.android.module.zhaojiao.zjmind.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.mind.data.MindBean;
import com.vallenix.android.mind.widget.MindMapView;
import com.vallenix.android.module.zhaojiao.zjmind.R;

import unnamed.AppContextHolder;
import unnamed.DimenUtil;
import unnamed.ImageSaver;
import unnamed.ImageUtils2;
import unnamed.PackageUtils;
import unnamed.ViewBinder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 思维导图分享图片视图。
 */
public class MindMapShareView extends FrameLayout {

    public MindMapView mindMapView;
    public ImageView avatarView;
    public ImageView qrView;
    public TextView nickView;

    // 水印参数
    public int watermarkRotation = 30;
    /**
     * Fraction of the tile side by which the watermark text is raised above the centre.
     */
    public float watermarkTextOffsetRatio = 0.022F;
    /**
     * Tile side as a fraction of this view's height, before the cap from the
     * zjmind_water_mark_max_hei dimension is applied.
     */
    public float watermarkSizeRatio = 0.389F;

    public Paint paint;
    /**
     * Watermark text; initViews overwrites this literal with the package's app name followed by
     * "app".
     */
    public String appName = "示例应用app";

    public MindMapShareView(@NonNull Context context) {
        this(context, null);
    }

    public MindMapShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MindMapShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initViews();
    }

    /**
     * Emits the path of the saved share image. subscribeOn puts the view's construction and layout
     * inflation on the main thread, and observeOn moves binding, capture and saving onto an IO
     * thread.
     */
    public static Observable<String> createShareImageEncoded(Context context, MindBean mindBean, String qrUrl, String icon, String teacherName) {
        return
        Observable.create(new ObservableOnSubscribe<com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapShareView>() {
            @Override
            public void subscribe(ObservableEmitter<com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapShareView> e) {
                e.onNext(new com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapShareView(context));
            }
        }).subscribeOn(                                // 需要放到主线程
        AndroidSchedulers.mainThread()).observeOn(
        Schedulers.io()).map(new Function<com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapShareView, String>() {
            @Override
            public String apply(com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapShareView mindMapShareView) {
                Bitmap imageBmp = renderBitmap(mindMapShareView, mindBean, qrUrl, icon, teacherName); // 渲染bitmap
                // The path string that ImageSaver.save returns is the value this Observable emits.
                String filePath = ImageSaver.save(imageBmp);
                return filePath;
            }
        });
    }

    /**
     * Uses the same thread hops as createShareImageEncoded, but emits the captured bitmap without
     * saving it.
     */
    public static Observable<Bitmap> createShareBitmap(Context context, MindBean mindBean, String qrUrl, String icon, String teacherName) {
        return Observable.create(new ObservableOnSubscribe<com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapShareView>() {
            @Override
            public void subscribe(ObservableEmitter<com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapShareView> e) {
                e.onNext(new com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapShareView(context));
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).map(new Function<com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapShareView, Bitmap>() {
            @Override
            public Bitmap apply(com.vallenix.android.module.zhaojiao.zjmind.widget.MindMapShareView mindMapShareView) throws Exception {
                return renderBitmap(mindMapShareView, mindBean, qrUrl, icon, teacherName); // 渲染bitmap
            }
        });
    }

    public static Bitmap renderBitmap(MindMapShareView mindMapShareView, MindBean mindBean, String qrUrl, String icon, String teacherName) {
        return mindMapShareView.drawToBitmap(mindBean, qrUrl, icon, teacherName);
    }

    public final Bitmap drawToBitmap(MindBean mindBean, String qrUrl, String icon, String teacherName) {
        // Data is bound first so the mind map view knows its content before getMindMapwidth and
        // getMindMapHeight are read.
        this.bindData(mindBean, qrUrl, icon, teacherName);

        // 调整思维导图视图大小，使思维导图能够完整展示
        float mindMapWidth = mindMapView.getMindMapwidth();
        float mindMapHeight = mindMapView.getMindMapHeight();
        // The cast requires the mind map's parent in the layout to be a ConstraintLayout; any
        // other parent throws ClassCastException.
        ConstraintLayout.LayoutParams mindMapParams = (ConstraintLayout.LayoutParams) mindMapView.getLayoutParams();
        // The float size is truncated to whole pixels, so 1234.7 becomes 1234.
        mindMapParams.width = (int) mindMapWidth;
        mindMapParams.height = (int) mindMapHeight;
        mindMapView.setLayoutParams(mindMapParams);

        // Captures this whole view, so the watermark, avatar, nickname and QR code are in the
        // bitmap along with the mind map.
        Bitmap bitmap = ImageUtils2.captureView(this);
        return bitmap;
    }


    public final void drawWatermark(Canvas canvas) {
        // 绘制背景色
        canvas.drawColor(Color.parseColor("#EDF4FA"));

        int canvasWidth = this.getWidth();
        int canvasHeight = this.getHeight();
        // For example, a height of 2000 px gives 2000 × 0.389 = 778 px, which becomes 300 px if
        // the dimension resolves to 300. A zero height gives a zero size, and Bitmap.createBitmap
        // rejects that.
        int watermarkSize = (int) (canvasHeight * watermarkSizeRatio);
        int maxWidth = (int) AppContextHolder.getApp().getResources().getDimension(R.dimen.zjmind_water_mark_max_hei);
        // A dimension of zero or less disables the cap.
        if (maxWidth > 0 && watermarkSize > maxWidth) {
            watermarkSize = maxWidth; //最大不超过该值
        }

        paint.setTextSize(DimenUtil.toPx(10));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        int centerX = watermarkSize / 2;
        float centetY = watermarkSize / 2;
        // Baseline of the text: the tile centre, minus the font's bottom, minus the offset. For a
        // 300 px tile with bottom 3, that is 150 − 3 − 6.6 = 140.4.
        float textCenterY = (centetY - fontMetrics.bottom) - (watermarkSize * watermarkTextOffsetRatio);

        // 绘制单个水印
        Bitmap watermark = Bitmap.createBitmap(watermarkSize, watermarkSize, Bitmap.Config.ARGB_8888);
        Canvas watermarkCanvas = new Canvas(watermark);
        // Rotating about the tile centre keeps the turned text inside the square tile.
        watermarkCanvas.rotate(this.watermarkRotation, watermark.getWidth() / 2, watermark.getHeight() / 2); // 根据中心点旋转

        watermarkCanvas.drawText(this.appName, centerX, textCenterY, paint); // offset文字向上偏移
        canvas.drawBitmap(watermark, 0, 0, this.paint);

        int row = 0;
        int col;
        // Rows keep going while (row − 1) × size < height, so the grid runs past the edge. With a
        // height of 2000 and a size of 300, rows 0 to 7 are drawn, the last at y = 2100. Columns
        // follow the same rule against the width.
        while ((row-1) * watermarkSize < canvasHeight) {
            col = 0;
            while ((col-1) * watermarkSize < canvasWidth) {
                canvas.drawBitmap(watermark, col * watermarkSize, row * watermarkSize, this.paint);
                col += 1;
            }
            row += 1;
        }

        watermark.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The watermark goes down first so the children paint over it.
        this.drawWatermark(canvas);
        super.dispatchDraw(canvas);
    }

    public final void initViews() {
        // attachToRoot is true, so the returned view is this FrameLayout and the lookups below
        // search the inflated children.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.zjmind_share_view, this, true);

        // 初始化各自数据
        mindMapView = view.findViewById(R.id.viewMindMap);
        avatarView = view.findViewById(R.id.viewAvator);
        qrView = view.findViewById(R.id.viewQr);
        nickView = view.findViewById(R.id.viewNick);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG); // 抗锯齿、位图过滤
        paint.setTextAlign(Paint.Align.CENTER);
        // An eight-digit colour is ARGB, so this is a grey with alpha 0x66, about 40 percent
        // opacity.
        paint.setColor(Color.parseColor("#666e7887"));

        appName = String.format("%sapp", PackageUtils.getInstance().getAppName());
        // The QR caption uses the same app name as the watermark text.
        new ViewBinder(this).setText(R.id.viewQrInfo, String.format("扫码下载%sapp\n获取更多思维导图", PackageUtils.getInstance().getAppName()));
    }

    /**
     * 数据绑定
     */
    public final void bindData(MindBean mindBean, String qrUrl, String icon, String teacherName) {
        // Must come before drawToBitmap reads the map size, since that size depends on these data.
        mindMapView.setDatas(mindBean, true, false);

        // The drawable is requested at 40 by 40. A null result leaves the QR view showing whatever
        // the layout gives it.
        Drawable qrDrawable = ImageUtils2.loadDrawable(this.getContext(), qrUrl, 40, 40);
        if(qrDrawable != null) {
            qrView.setImageDrawable(qrDrawable);
        }
        // The avatar is requested at 30 by 30 with an extra true option. A null result keeps the
        // layout's image, just as for the QR code.
        Drawable avatarDrawable = ImageUtils2.loadDrawableWithOptions(this.getContext(), icon, 30, 30, true);
        if(avatarDrawable  != null) {
            avatarView.setImageDrawable(avatarDrawable);
        }
        nickView.setText(teacherName);
    }
}
