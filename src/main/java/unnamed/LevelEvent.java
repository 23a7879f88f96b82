package unnamed;

/** Posted on the event bus when a barrier's exercise ends: the level-up it may bring (0 for none). */
public class LevelEvent {
    public final int levelUp;

    public LevelEvent(int levelUp) {
        this.levelUp = levelUp;
    }
}
