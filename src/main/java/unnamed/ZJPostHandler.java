package unnamed;

/**
 * The post page handler of the zhaojiao screens.
 */
public class ZJPostHandler extends PostHandler {

    public ZJPostHandler(int rightViewType) {
        super(rightViewType);
    }
}
