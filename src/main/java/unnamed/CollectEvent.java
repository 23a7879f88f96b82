package unnamed;

/**
 * Asks the question screen to make its current question a favourite ({@code second} 1) or to drop
 * it from the favourites ({@code second} 0); the screen answers with "update.collect".
 */
public class CollectEvent extends UpdateEvent {
    public static final String NAME = "question.collect";

    public CollectEvent(boolean collect) {
        super(NAME);
        this.second = collect ? 1 : 0;
    }
}
