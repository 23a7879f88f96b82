/*
 * Stand-in for the app's own server, which can't be had: a small HTTP server on this machine
 * (127.0.0.1) that answers the endpoints the app's jobs call. It starts from the small data file
 * stubs/appserver/data.json, keeps what the app sends, and answers from what it holds.
 * ServerSetting points the app's hosts at it.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class AppServer {

    /** What a handler gets: the path's query and form fields, and the body as text and as sent. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final String body;
        public final byte[] bytes;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            try (InputStream in = exchange.getRequestBody()) {
                bytes = in.readAllBytes();
            }
            body = new String(bytes, StandardCharsets.UTF_8);
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** Answers one endpoint; what it returns is sent as JSON (bytes, a file's, as they are). */
    public interface Handler {
        Object handle(Request request, JsonObject data);
    }

    private static AppServer running;

    private final HttpServer http;
    /** All that the server holds: the data file's content, and what the app sent since. */
    private final JsonObject data;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Gson gson = new Gson();
    /** The PK socket, where the app's websocket upgrades go. */
    private final PkSocket socket;

    private AppServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/appserver/data.json"))) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        // The times of the lists that "fromClock" names are written from the server's start (an
        // hour on is 3600000): they become times of its clock.
        long now = System.currentTimeMillis();
        for (JsonElement name : data.getAsJsonArray("fromClock")) {
            fromClock(data.get(name.getAsString()), now);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        socket = new PkSocket(data);
        http.createContext("/", this::serve);
        Endpoints.register(this);
        http.start();
    }

    /**
     * Starts the server once, on the port that the setting kuaiji.server.port names (any free
     * port where none is set), and points the app's hosts at it. Each Robolectric sandbox (a test
     * in another graphics mode) has a server of its own, so every call points them again.
     */
    public static synchronized AppServer start() throws IOException {
        if (running == null) {
            running = new AppServer(Integer.getInteger("kuaiji.server.port", 0));
        }
        System.setProperty(ServerSetting.PROPERTY, running.url());
        System.setProperty(ServerSetting.SOCKET_PROPERTY, running.socket.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * The last verification code that the server sent by SMS to this phone number, or null: what
     * the phone's owner reads from the message.
     */
    public String lastCodeSentTo(String phone) {
        synchronized (data) {
            String code = null;
            if (data.has("sms")) {
                for (JsonElement sms : data.getAsJsonArray("sms")) {
                    if (phone.equals(sms.getAsJsonObject().get("phone").getAsString())) {
                        code = sms.getAsJsonObject().get("code").getAsString();
                    }
                }
            }
            return code;
        }
    }

    /** Adds now to the number of every field named ...Time, at any depth. */
    private static void fromClock(JsonElement element, long now) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                fromClock(item, now);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                if (field.getKey().endsWith("Time") && field.getValue().isJsonPrimitive()) {
                    field.setValue(new JsonPrimitive(now + field.getValue().getAsLong()));
                } else {
                    fromClock(field.getValue(), now);
                }
            }
        }
    }

    /**
     * Registers the handler of every path that ends with the given path; a path ending in "/*"
     * stands for any last part ("/images/*": ".../images/{id}").
     */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        // The longest registered path that the request's path ends with wins.
        String match = null;
        String anyLast = request.path.substring(0, request.path.lastIndexOf('/') + 1) + "*";
        for (String path : handlers.keySet()) {
            if ((request.path.endsWith(path) || anyLast.endsWith(path)) && (match == null || path.length() > match.length())) {
                match = path;
            }
        }
        Handler handler = match == null ? null : handlers.get(match);
        int status = 200;
        Object answer;
        if (handler == null) {
            status = 404;
            answer = Endpoints.failure(404, "no such endpoint: " + request.path);
        } else {
            synchronized (data) {
                answer = handler.handle(request, data);
            }
            // An answer may ask for an HTTP status of its own (the uni requests read the status).
            if (answer instanceof JsonObject && ((JsonObject) answer).has("httpStatus")) {
                status = ((JsonObject) answer).remove("httpStatus").getAsInt();
            }
        }
        // An answer of bytes is a file's content, sent as it is.
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
