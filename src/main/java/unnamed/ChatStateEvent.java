package unnamed;

/** Posted on the RxEventBus when a lesson's chat changes state; code as BaseChatView.applyChatState takes it. */
public class ChatStateEvent {
    public long code;
}
