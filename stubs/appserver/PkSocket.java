/*
 * Part of the stand-in for the app's own server (see AppServer): the PK socket, a small websocket
 * server on this machine (127.0.0.1), to which ServerSetting sends the app's websocket upgrades. It
 * answers the upgrade, hands each text message that the app sends to PkcommEndpoints, and sends
 * what the server pushes to every socket open.
 */
package appserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class PkSocket {

    /** What RFC 6455 adds to the client's key to make the accept header. */
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket server;
    private final JsonObject data;
    private final List<OutputStream> open = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(PkSocket::daemon);

    PkSocket(JsonObject data) throws IOException {
        this.data = data;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    daemon(() -> serve(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
    }

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task, "pk-socket");
        thread.setDaemon(true);
        return thread;
    }

    String url() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** Sends the message to every socket open. */
    void push(JsonObject message) {
        for (OutputStream out : open) {
            try {
                frame(out, 1, message.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                open.remove(out);
            }
        }
    }

    /** Runs the task, holding what the server holds, that many milliseconds from now. */
    void later(long millis, Runnable task) {
        timer.schedule(() -> {
            synchronized (data) {
                task.run();
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("deprecation")
    private void serve(Socket socket) {
        OutputStream out = null;
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String key = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.UTF_8)));
            out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            open.add(out);
            while (true) {
                // A client's frame: FIN and opcode, then its masked length, the mask and the payload.
                int opcode = in.readUnsignedByte() & 0x0f;
                int length = in.readUnsignedByte() & 0x7f;
                length = length == 126 ? in.readUnsignedShort() : length == 127 ? (int) in.readLong() : length;
                byte[] mask = new byte[4];
                in.readFully(mask);
                byte[] payload = new byte[length];
                in.readFully(payload);
                for (int i = 0; i < length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                if (opcode == 8) {
                    frame(out, 8, payload);
                    return;
                } else if (opcode == 9) {
                    frame(out, 10, payload);
                } else if (opcode == 1) {
                    synchronized (data) {
                        PkcommEndpoints.onSocketMessage(this, data,
                                JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject());
                    }
                }
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            // The app has closed the socket.
        } finally {
            open.remove(out);
        }
    }

    /** A server's frame, unmasked: FIN and opcode, the length, the payload. */
    private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        synchronized (out) {
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            }
            out.write(payload);
            out.flush();
        }
    }
}
