package unnamed;

/** A view whose text follows the reader's chosen font size. */
public interface FontSizeAdjustable {
    void adjustFontSize(int size);
}
