package unnamed;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/** Hears the instant messages that arrive; registered with the {@link MessageEventCenter}. */
public interface MessageEventListener {

    void onNewMessages(List<TIMMessage> list);
}
