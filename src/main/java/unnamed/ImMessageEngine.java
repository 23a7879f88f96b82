package unnamed;

import com.tencent.imsdk.TIMMessage;
import com.vallenix.android.truman.engine.BaseEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * An engine whose room chat comes from an IM group. The messages this user sends are kept
 * locally as well, so they show at once, before the group sends them back.
 */
public abstract class ImMessageEngine extends BaseEngine {

    public final List<TIMMessage> localMessages = new ArrayList<>();

    /** Keeps a message that this user has just sent. */
    public void addLocalMessage(TIMMessage message) {
        localMessages.add(message);
    }
}
