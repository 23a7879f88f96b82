package unnamed;

/** Where an element was last drawn, so a touch there clicks it; pressed marks a press in it. */
public class ClickArea {
    public final LineBox box;
    public final Element element;
    public boolean pressed;

    public ClickArea(LineBox box, Element element) {
        this.box = box;
        this.element = element;
    }
}
