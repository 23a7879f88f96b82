package unnamed;

import com.google.zxing.ResultPoint;

/**
 * A point of a barcode found in an image: ZXing's {@link ResultPoint}.
 */
public class BarcodePoint extends ResultPoint {

    public BarcodePoint(float x, float y) {
        super(x, y);
    }
}
