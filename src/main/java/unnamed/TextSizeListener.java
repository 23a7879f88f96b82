package unnamed;

/** Told when the reader changes the question text size. */
public interface TextSizeListener {
    void onTextSizeChanged(int textSize);
}
