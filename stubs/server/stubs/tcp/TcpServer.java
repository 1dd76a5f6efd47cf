/*
 * Plain stand-in of the long-connection (TCP push) server, for the tests and for the start command.
 *
 * It listens on port 9090 of the address that tcp.example resolves to (AppConstant.TCP_ip / TCP_port; the hosts
 * file maps the name to this machine, as for the backend stand-in) and speaks the frames of the app's Netty
 * pipeline (core.tcp.TCPClient): a 4-byte big-endian length, then that many bytes of UTF-8 text
 * (LengthFieldPrepender(4) + StringEncoder on the way out, LengthFieldBasedFrameDecoder(.., 0, 4, 0, 4) +
 * StringDecoder on the way in). Each text is one JSON message whose "type" is a MsgType name, with the
 * clientId and accessToken every BaseMsg carries.
 *
 * What it answers, as NettyUtil expects it:
 *   REGISTER (sent by the app on connect, with its clientId and token) -> the server asks it to log in (LOGIN)
 *   LOGIN    (the app's answer, with its user name and token) -> REPLY whose body.clientInfo says it is logged in
 *   PING     (the app's heartbeat, every 10 s) -> PONG
 * Everything the app sends is kept in order (received()), and push(...) sends a message of the test's choosing
 * (order states, driver voice prompts, coupons, ...) to every connected client.
 *
 * Start: TcpServer.start() (idempotent). A second class loader in this JVM (another Robolectric sandbox) takes
 * the port over from the first, so that the server a test talks to is the one its app connects to.
 */
package stubs.tcp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TcpServer {

    public static final int PORT = 9090;
    private static final String SERVER = "stubs.tcp.server";
    private static TcpServer running;

    private final ServerSocket serverSocket;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<JsonObject> received = new ArrayList<>();

    /** One connected app. */
    private class Client {
        final Socket socket;
        final DataOutputStream out;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void send(JsonObject message) throws IOException {
            byte[] body = message.toString().getBytes(StandardCharsets.UTF_8);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }

        void read() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    handle(this, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            } catch (Exception e) {
                // the app closed the connection (or was stopped)
            } finally {
                clients.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private TcpServer() throws IOException {
        Object previous = System.getProperties().get(SERVER);
        if (previous instanceof ServerSocket) {
            ((ServerSocket) previous).close();
        }
        InetAddress address;
        try {
            address = InetAddress.getByName("tcp.example");
        } catch (IOException e) {
            address = InetAddress.getLoopbackAddress();
            System.err.println("tcp stand-in: tcp.example does not resolve (no hosts file?), using " + address);
        }
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(address, PORT));
        System.getProperties().put(SERVER, serverSocket);
        daemon(this::accept, "tcp stand-in accept");
    }

    /** Starts the server once; later calls return the running one. */
    public static synchronized TcpServer start() {
        if (running == null) {
            try {
                running = new TcpServer();
            } catch (IOException e) {
                throw new IllegalStateException("tcp stand-in did not start", e);
            }
        }
        return running;
    }

    /** Messages of the given type the apps sent so far, oldest first. */
    public static List<JsonObject> received(String type) {
        TcpServer server = start();
        List<JsonObject> list = new ArrayList<>();
        synchronized (server.received) {
            for (JsonObject message : server.received) {
                if (type.equals(text(message, "type"))) {
                    list.add(message);
                }
            }
        }
        return list;
    }

    /** Waits up to millis for a message of the given type; returns the latest one, or null. */
    public static JsonObject await(String type, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            List<JsonObject> list = received(type);
            if (!list.isEmpty()) {
                return list.get(list.size() - 1);
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Forgets the messages received so far. */
    public static void clearReceived() {
        TcpServer server = start();
        synchronized (server.received) {
            server.received.clear();
        }
    }

    /** Sends a message (its JSON text, with at least a "type") to every connected app; returns how many got it. */
    public static int push(String json) {
        JsonObject message = JsonParser.parseString(json).getAsJsonObject();
        int sent = 0;
        for (Client client : start().clients) {
            try {
                client.send(message);
                sent++;
            } catch (IOException e) {
                start().clients.remove(client);
            }
        }
        return sent;
    }

    /** Closes every connection, as a restarting server does; the apps connect again on their own. */
    public static void dropClients() {
        for (Client client : start().clients) {
            try {
                client.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Client client = new Client(serverSocket.accept());
                clients.add(client);
                daemon(client::read, "tcp stand-in client");
            } catch (IOException e) {
                // closed, or taken over by another class loader
            }
        }
    }

    private void handle(Client client, JsonObject message) throws IOException {
        synchronized (received) {
            received.add(message);
        }
        String type = text(message, "type");
        switch (type) {
            case "REGISTER": {
                JsonObject login = new JsonObject();
                login.addProperty("type", "LOGIN");
                client.send(login);
                break;
            }
            case "LOGIN": {
                JsonObject reply = new JsonObject();
                reply.addProperty("type", "REPLY");
                JsonObject body = new JsonObject();
                body.addProperty("clientInfo", "logged in: " + text(message, "userName"));
                reply.add("body", body);
                client.send(reply);
                break;
            }
            case "PING": {
                JsonObject pong = new JsonObject();
                pong.addProperty("type", "PONG");
                client.send(pong);
                break;
            }
            default:
                break;
        }
    }

    private static String text(JsonObject message, String name) {
        return message.has(name) && !message.get(name).isJsonNull() ? message.get(name).getAsString() : "";
    }

    private static void daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }
}
