package unnamed;

/** Posted on the event bus by the barrier report: the accuracy (percent) of the barrier just done. */
public class AccuracyEvent {
    public final int accuracy;

    public AccuracyEvent(int accuracy) {
        this.accuracy = accuracy;
    }
}
