package unnamed;

/** How a video plays: the speed it starts at, and whether it starts by itself. */
public class VideoPlayConfig {
    public float speed = 1.0f;
    public boolean autoPlay = true;
}
