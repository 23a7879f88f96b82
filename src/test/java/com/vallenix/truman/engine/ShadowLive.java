package com.vallenix.truman.engine;

import com.vallenix.truman.data.Message;
import com.vallenix.truman.data.RoomInfo;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import appserver.ServerSetting;

import unnamed.AccountManager;
import unnamed.UserManager;

/**
 * Stand-in for the native live-room engine behind {@code Live}: a plain engine with no room
 * server. Entering a room connects at once (onConnected) and reports the room, its class not
 * started (onRoomInfo); a chat message sent comes back to the room from the user whose ticket
 * entered it (the app's pages load their tickets for its first sign-in, UserManager; the truman
 * part loads its own for the uni part's, AccountManager), with increasing ids; the microphone and
 * its levels answer success and silence. Once the mic is applied for, it reports the network
 * statistics that it measures against the server stand-in, each second until the mic is revoked or
 * the engine disposed. It keeps what was sent to it and what it reported: the tickets of the rooms
 * entered, the chat messages and the loss rates, in order.
 */
@Implements(className = "com.vallenix.truman.engine.Live", isInAndroidSdk = false)
public class ShadowLive {

    /**
     * The tickets of the rooms entered, the chat messages sent, and the loss rates of the network
     * statistics reported, by every live engine.
     */
    public static final List<Object> enteredTickets = new CopyOnWriteArrayList<>();
    public static final List<String> sentMessages = new CopyOnWriteArrayList<>();
    public static final List<Integer> reportedLossRates = new CopyOnWriteArrayList<>();

    /** The requests of one measurement, and how long each waits for its answer. */
    private static final int PROBES = 10;
    private static final int PROBE_TIMEOUT_MS = 1000;

    private volatile Object callback;
    private long lastMessageId;
    private int roomUser;
    private volatile boolean micApplied;

    @Implementation
    protected static long create() {
        return EngineStandIn.newHandle();
    }

    @Implementation
    protected int init(@ClassName("com.vallenix.truman.engine.CoreDispatcher") Object dispatcher, boolean isH) {
        callback = EngineStandIn.callbackOf(dispatcher);
        return 0;
    }

    @Implementation
    protected void registerCallback(@ClassName("com.vallenix.truman.engine.Callback") Object callback) {
        this.callback = callback;
    }

    @Implementation
    protected int enterRoom(@ClassName("com.vallenix.truman.data.Ticket") Object ticket) {
        enteredTickets.add(ticket);
        roomUser = ticket instanceof com.vallenix.android.truman.common.data.Ticket
                ? UserManager.getInstance().getUserId() : AccountManager.getInstance().getUserId();
        EngineStandIn.tell(callback, "onConnected");
        EngineStandIn.tell(callback, "onRoomInfo", new RoomInfo());
        return 0;
    }

    @Implementation
    protected long sendChatMessage(String text) {
        sentMessages.add(text);
        Message message = new Message(roomUser, text, 0);
        try {
            java.lang.reflect.Field id = Message.class.getDeclaredField("id");
            id.setAccessible(true);
            id.setLong(message, ++lastMessageId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        EngineStandIn.tell(callback, "onChatMessagedRecieved", message);
        return lastMessageId;
    }

    @Implementation
    protected int setNickname(String nick) {
        return 0;
    }

    @Implementation
    protected int getSpeechInputLevel() {
        return 0;
    }

    @Implementation
    protected int getSpeechLevel() {
        return 0;
    }

    @Implementation
    protected int applyMic() {
        if (!micApplied) {
            micApplied = true;
            Thread statistics = new Thread(this::reportStatistics, "ShadowLive statistics");
            statistics.setDaemon(true);
            statistics.start();
        }
        return 0;
    }

    @Implementation
    protected int revokeMic(int micId) {
        micApplied = false;
        return 0;
    }

    /**
     * Each second while the mic is applied for, measures the way to the server stand-in (the URL in
     * ServerSetting's property) with PROBES requests and reports it as the engine does
     * (onNetStatistics): the share of them not answered in PROBE_TIMEOUT_MS as the loss rate down,
     * in fixed point with 8 fractional bits, the quickest answer's milliseconds as the round trip,
     * and the spread of the answers' times as the jitter.
     */
    private void reportStatistics() {
        while (micApplied && callback != null) {
            int lost = 0;
            long quickest = PROBE_TIMEOUT_MS;
            long slowest = 0;
            for (int i = 0; i < PROBES; i++) {
                long start = System.nanoTime();
                if (answered(System.getProperty(ServerSetting.PROPERTY))) {
                    long millis = (System.nanoTime() - start) / 1000000;
                    quickest = Math.min(quickest, millis);
                    slowest = Math.max(slowest, millis);
                } else {
                    lost++;
                }
            }
            int lossRate = lost * 256 / PROBES;
            EngineStandIn.tell(callback, "onNetStatistics", 0, lossRate, 0, (int) quickest,
                    (int) Math.max(0, slowest - quickest));
            reportedLossRates.add(lossRate);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Whether the server at that URL answers a request in time. */
    private static boolean answered(String server) {
        if (server == null) {
            return false;
        }
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server).openConnection();
            connection.setConnectTimeout(PROBE_TIMEOUT_MS);
            connection.setReadTimeout(PROBE_TIMEOUT_MS);
            connection.getResponseCode();
            connection.disconnect();
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Implementation
    protected void invokeAsync(long func) {
        // The plain engine posts no work of its own, so there is none to run.
    }

    @Implementation
    protected int startTestMic() {
        return 0;
    }

    @Implementation
    protected int stopTestMic() {
        return 0;
    }

    @Implementation
    protected void dispose() {
        callback = null;
    }
}
