package unnamed;

/** A rectangle of UBB layout: where a line or piece sits (x, y) and its size, in pixels. */
public class LineBox {
    public float x;
    public float y;
    public float width;
    public float height;

    public LineBox() {
    }

    public LineBox(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public LineBox(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
