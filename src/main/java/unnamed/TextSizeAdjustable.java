package unnamed;

/** A solution section whose text follows the reader's chosen text size. */
public interface TextSizeAdjustable {
    void setTextSize(int textSize);
}
