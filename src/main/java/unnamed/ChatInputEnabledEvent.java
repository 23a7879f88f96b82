package unnamed;

/** Posted on the RxEventBus when the user may write in a lesson's chat: its input button shows. */
public class ChatInputEnabledEvent {
}
