/*
 * Loads Glide images synchronously as Drawables, either at a target width with proportional height
 * or at dp sizes with an optional circle crop. It also renders Views into Bitmaps after measuring
 * and laying them out, and draws QR codes into Drawables with ZXing. The Glide calls block on the
 * returned future, so the calling thread waits for each load. Failures come back as null rather
 * than as exceptions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import java.io.File;
import java.util.concurrent.ExecutionException;

public class ImageUtils2 {
    public static Drawable loadScaledDrawable(Context context, String url, float width) {
        File file = null;
        try {
            // This first request fetches the image as a file only so that its pixel dimensions can
            // be read; a failed or interrupted fetch returns null.
            file = Glide.with(context).asFile().load(url).submit().get();
        } catch (ExecutionException | InterruptedException ignored) {
        }
        if (file == null) {
            return null;
        }
        // 只读取原图尺寸，按目标宽度等比换算高度
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sourceWidth = options.outWidth;
        int sourceHeight = options.outHeight;
        // Example: width 300 with a 1000x500 source gives height 300 * 500 / 1000 = 150.
        float height = width * sourceHeight / sourceWidth;

        try {
            // The second request loads the same URL as a Drawable sized width by height, with both
            // values truncated to int.
            return Glide.with(context).asDrawable().load(url)
                    .submit((int) width, (int) height).get();
        } catch (ExecutionException | InterruptedException ignored) {
        }
        return null;
    }

    public static Drawable loadDrawable(Context context, String url, float width,
                                        float height) {


        return loadDrawableWithOptions(context, url, width, height, false);
    }


    public static Drawable loadDrawableWithOptions(Context context, String url, float w, float h, boolean enableCircleCrop) {
        if (url == null) return null;
        // Sizes arrive in dp and are scaled to pixels: 48 dp at density 3 becomes 144 px.
        final float d = context.getResources().getDisplayMetrics().density;
        w *= d;
        h *= d;
        try {
            if (enableCircleCrop)
                return Glide.with(context).asDrawable().apply(RequestOptions.bitmapTransform(new CircleCrop())).load(url).submit((int) w, (int) h).get();
            return Glide.with(context).asDrawable().load(url).submit((int) w, (int) h).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap captureView(View view) {
        // UNSPECIFIED lets the view report its own preferred size; a view that measures 0 in
        // either direction makes Bitmap.createBitmap throw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int viewWidth = view.getMeasuredWidth();
        final int viewHeight = view.getMeasuredHeight();
        view.layout(0, 0, viewWidth, viewHeight);
        final Bitmap bmp = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        view.draw(canvas);

        return bmp;
    }

    public static Bitmap captureViewSized(View view, int width, int height) {
        // EXACTLY forces the given size on the view, and the bitmap uses width and height
        // directly.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        final int viewWidth = view.getMeasuredWidth();
        final int viewHeight = view.getMeasuredHeight();
        view.layout(0, 0, viewWidth, viewHeight);
        final Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        view.draw(canvas);

        return bmp;
    }

    /** Same as {@link #captureViewSized}. */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        return captureViewSized(view, width, height);
    }

    /** A QR code of content, width by height dp; null when content is empty or cannot be encoded. */
    public static Drawable createQrCodeDrawable(Context context, String content, float width, float height) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Rounded to pixels with a floor of 1, e.g. 100 dp at density 2.75 gives 275 px.
        int w = Math.max(1, Math.round(width * density));
        int h = Math.max(1, Math.round(height * density));
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(content, com.google.zxing.BarcodeFormat.QR_CODE, w, h);
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Fills the pixels row by row: module (x, y) goes to index y * w + x, so with
                    // w = 200 the point (3, 2) is index 403. Set modules become opaque black and
                    // the rest opaque white.
                    pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            return new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap);
        } catch (com.google.zxing.WriterException e) {
            return null;
        }
    }
}
