package com.vallenix.android.truman.engine;

import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.truman.engine.Callback;
import com.vallenix.truman.engine.CoreDispatcher;
import com.vallenix.truman.engine.Live;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.UserManager;

/**
 * The live room engine of the live page: enters the room through the native {@link Live} and
 * tells its listeners, on the main thread, when the room is connected, a chat message comes, the
 * class ends or an error comes. The speakers filtered out and the answers given are kept here.
 */
public class NativeLiveEngine extends LiveEngine {

    public final Callback callback;
    public final Live live;
    /** The users whose video this client does not take. */
    public final Set<Long> videoFiltered = new HashSet<>();
    /** The users whose audio this client does not take. */
    public final Set<Long> audioFiltered = new HashSet<>();
    /** This user's answer to each question of the room. */
    public final Map<Integer, String> answers = new HashMap<>();

    public NativeLiveEngine() {
        callback = mainThreadCallback();
        live = new Live();
        live.init(new CoreDispatcher(callback));
        live.registerCallback(callback);
    }

    @Override
    protected void dispatch(android.os.Message msg) {
        switch (msg.what) {
            case Callback.CALLBACK_ON_CHAT_MESSAGE:
                Message message = toMessage((com.vallenix.truman.data.Message) msg.obj);
                for (CallbackListener listener : callbackListeners) {
                    listener.onChatMessagedReceived(message);
                }
                break;
            case Callback.CALLBACK_ON_END_CLASS:
                for (CallbackListener listener : callbackListeners) {
                    listener.onEndClass();
                }
                break;
            default:
                super.dispatch(msg);
                break;
        }
    }

    private static Message toMessage(com.vallenix.truman.data.Message source) {
        Message message = new Message();
        message.setUserId(source.getUserId());
        message.setMessageType(source.getMessageType());
        message.setContent(source.getContent() == null ? null : source.getContent().getBytes(StandardCharsets.UTF_8));
        return message;
    }

    /** The room shows this user under their nickname; a refused ticket is an error of the room. */
    @Override
    public void enterRoom(Ticket ticket) {
        if (release) {
            return;
        }
        live.setNickname(UserManager.getInstance().getNickName());
        int result = live.enterRoom(ticket);
        if (result != 0) {
            for (CallbackListener listener : callbackListeners) {
                listener.onError(result);
            }
        }
    }

    @Override
    public void sendChatMessage(String text) {
        if (!release) {
            live.sendChatMessage(text);
        }
    }

    @Override
    public void answerQuestion(int questionId, String answer) {
        answers.put(questionId, answer);
    }

    @Override
    public int getSpeechInputLevel() {
        return release ? 0 : live.getSpeechInputLevel();
    }

    @Override
    public int getSpeechOutputLevel(int micId) {
        return release ? 0 : live.getSpeechLevel();
    }

    @Override
    public void filterMedia(long userId, boolean filterAudio, boolean filterVideo) {
        if (filterAudio) {
            audioFiltered.add(userId);
        } else {
            audioFiltered.remove(userId);
        }
        if (filterVideo) {
            videoFiltered.add(userId);
        } else {
            videoFiltered.remove(userId);
        }
    }

    @Override
    public void dispose() {
        if (release) {
            return;
        }
        release = true;
        live.dispose();
        callbackListeners.clear();
    }
}
