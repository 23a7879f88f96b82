package unnamed;

/** A text view whose line limit its host can change. */
public interface MaxLineAdjustable {

    void adjustMaxLine(int maxLine);
}
