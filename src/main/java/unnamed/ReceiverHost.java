package unnamed;

/**
 * A host that is not a page (such as a tab activity) whose local broadcasts a {@link LoaderConfig}
 * registers for it while it lives.
 */
public interface ReceiverHost {

    /** The broadcast actions the host handles, each with its callback. */
    ReceiverBuilder createReceiverBuilder();
}
