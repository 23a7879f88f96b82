/*
 * Keeps one shared OkHttp WebSocket connection for PK messages and fans its events out to
 * registered listeners. connect moves an atomic state from idle to connecting, registers a
 * connectivity receiver and opens the socket; the socket callbacks set the state to ready or back
 * to idle and forward events. A failure while the network is up schedules a reconnect after 10
 * seconds, and a connectivity broadcast reconnects when idle. send writes only while ready, and
 * close cancels a pending reconnect, resets the state and shuts the socket.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.vallenix.android.zjpk.socket.data.PkMessageBase;
import com.vallenix.android.zjpk.socket.data.PkMessageRspBase;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class ZjPkSocketManager {

    public static String TAG = "ZJPkManager";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    public static volatile ZjPkSocketManager instance;

    public WebSocket socket;

    /**
     * Registered in connect; close unregisters it only while a socket exists.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Reconnects on a connectivity broadcast only while idle and when NetworkUtils.isConnected() is
            // true.
            if (connectionState.get() == ConnectionState.UNINITIALIZED && NetworkUtils.isConnected()) {
                AnalyticsTracker.getInstance().log(TAG, null, "Websocket network available and try connect");
                connect();
            }
        }

    };

    /**
     * Copy-on-write because listeners are iterated from OkHttp callback threads and from connect
     * while callers may add or remove them; each loop sees a snapshot.
     */
    public List<Listener> listeners = new CopyOnWriteArrayList<>();

    public AtomicInteger connectionState = new AtomicInteger(ConnectionState.UNINITIALIZED);

    /**
     * Holds the URL from WebSocketApi.getWebSocketEntryUrl(), read once at construction and opened
     * by every connect.
     */
    public final String udid = WebSocketApi.getWebSocketEntryUrl();

    public static ZjPkSocketManager getInstance() {
        if (instance == null) {
            synchronized (ZjPkSocketManager.class) {
                if (instance == null) {
                    instance = new ZjPkSocketManager();
                }
            }
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }


    /**
     * The pending reconnect is cancelled before the state is reset so the timer cannot reopen the
     * socket. Because socket is then nulled, the close callbacks that follow pass the identity
     * check and still notify listeners.
     */
    public void close() {
        if (reconnectDisposable != null) {
            reconnectDisposable.dispose();
        }
        connectionState.set(ConnectionState.UNINITIALIZED);
        if (socket != null) {
            AppRuntime2.getInstance().getApplication().unregisterReceiver(networkReceiver);
            socket.close(4001, "Client close");
            socket = null;
        }
    }

    public void connect() {
        // Already ready: listeners get onConnected again and no new socket is made.
        if (connectionState.get() == ConnectionState.READY) {
            for (Listener listener : listeners) {
                listener.onConnected();
            }
            return;
        }
        // Repeated calls while a connect is in flight return without opening a second socket.
        if (connectionState.get() == ConnectionState.PROCESSING) {
            return;
        }
        connectionState.set(ConnectionState.PROCESSING);
        AppRuntime2.getInstance().getApplication().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // OkHttp sends a ping every 30 seconds; a missed pong fails the socket, which reaches
        // onFailure and its retry.
        OkHttpClient client = HttpClientFactory.newBuilder().pingInterval(30L, TimeUnit.SECONDS).build();
        String url = udid;
        Request.Builder builder = new Request.Builder().url(url);
        // Cookies stored for the URL are sent as one Cookie header; with an empty list no header
        // is added.
        List<Cookie> cookies = SessionManager.getInstance().loadForRequest(HttpUrl.get(url));
        if (!CollectionUtils.isEmpty(cookies)) {
            builder.addHeader("Cookie", CookieUtils.toHeader(cookies));
        }
        // A previous socket that is still closing is closed once it is replaced, so that its
        // callbacks find it is no longer the current one.
        WebSocket previous = socket;
        socket = client
                .newWebSocket(builder.build(), new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        AnalyticsTracker.getInstance().log(TAG, null, String.format("Websocket open"));
                        Log.i(TAG, "Websocket open");
                        // The state is set before listeners run, so a listener may call send from
                        // onConnected.
                        connectionState.set(ConnectionState.READY);
                        for (Listener listener : listeners) {
                            listener.onConnected();
                        }
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        AnalyticsTracker.getInstance().log(TAG, null, String.format("Websocket receive message:%s", text));
                        Log.i(TAG, "onMessage" + text);
                        PkMessageRspBase msg = FileNames.fromJson(text, PkMessageRspBase.class);
                        for (Listener listener : listeners) {
                            listener.onMessage2(msg);
                        }
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, ByteString bytes) {
                        // Binary frames are only logged; listeners are not told.
                        AnalyticsTracker.getInstance().log(TAG, null, String.format("Websocket receive message:%s", "text"));
                    }

                    @Override
                    public void onClosing(WebSocket webSocket, int code, String reason) {
                        AnalyticsTracker.getInstance().log(TAG, null, String.format("Websocket closing:%s -- %s", code, reason));
                        Log.i(TAG, "onClosing" + reason);
                        // A socket that a newer one replaced no longer speaks for the connection.
                        if (socket != null && webSocket != socket) {
                            return;
                        }
                        connectionState.set(ConnectionState.UNINITIALIZED);
                        for (Listener listener : listeners) {
                            listener.onClosing2(code, reason);
                        }
                    }

                    @Override
                    public void onClosed(WebSocket webSocket, int code, String reason) {
                        AnalyticsTracker.getInstance().log(TAG, null, String.format("Websocket closed:%s -- %s", code, reason));
                        Log.i(TAG, "onClosed" + reason);
                        // Same check as onClosing: a replaced socket's close leaves the state and
                        // listeners alone.
                        if (socket != null && webSocket != socket) {
                            return;
                        }
                        connectionState.set(ConnectionState.UNINITIALIZED);
                        for (Listener listener : listeners) {
                            listener.onClosed2(code, reason);
                        }
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        AnalyticsTracker.getInstance().log(TAG, null, String.format("Websocket fail:%s", t.getMessage()));
                        Log.i(TAG, "onFailure");
                        t.printStackTrace();
                        // Unlike the close callbacks, failure is not checked against the current
                        // socket, so any socket's failure resets the state and notifies listeners.
                        connectionState.set(ConnectionState.UNINITIALIZED);
                        for (Listener listener : listeners) {
                            listener.onFailure2(t, response);
                        }
                        // A retry is scheduled only while the network is up; otherwise the
                        // connectivity receiver reconnects once it returns.
                        if (NetworkUtils.isConnected()) {
                            scheduleConnect();
                        }
                    }
                });
        if (previous != null) {
            previous.close(4001, "Client close");
        }
    }

    public CancelHandle reconnectDisposable;

    /**
     * Any earlier pending retry is disposed first, so at most one delayed connect waits; after 10
     * seconds it connects only if the network is still up.
     */
    public final void scheduleConnect() {
        AnalyticsTracker.getInstance().log(TAG, null, "Websocket delay connect");
        if (reconnectDisposable != null) {
            reconnectDisposable.dispose();
        }
        reconnectDisposable = Observable.just(1).delay(10L, TimeUnit.SECONDS)
                .subscribe(i -> {
                    if (NetworkUtils.isConnected()) {
                        connect();
                    }
                });
    }

    public void clearListeners() {
        listeners.clear();
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns false unless ready; otherwise returns what OkHttp's send returns, which is false
     * when the socket is closing or its outgoing queue is full.
     */
    public boolean send(PkMessageBase message) {
        if (connectionState.get() != ConnectionState.READY) {
            return false;
        }
        AnalyticsTracker.getInstance().log(TAG, null, String.format("Websocket sned message:%s ## %s", "MessageType", FileNames.toJson(message)));
        return socket.send(PkMessageBase.encode(message));
    }

    /**
     * 连接状态
     */
    private static class ConnectionState {
        /**
         * Idle lets connect and the receiver start a socket; connecting makes connect return at
         * once; ready lets send write and makes connect only re-notify listeners.
         */
        static final int UNINITIALIZED = 0;
        static final int PROCESSING = 1;
        static final int READY = 2;
    }

    /**
     * Methods are called on OkHttp's WebSocket threads, except onConnected when connect finds the
     * socket already ready, which runs on the caller's thread.
     */
    public interface Listener {
        void onClosing2(int code, String reason);

        void onClosed2(int code, String reason);

        void onFailure2(Throwable t, @Nullable Response response);

        void onConnected();

        void onMessage2(PkMessageRspBase msg);
    }
}
