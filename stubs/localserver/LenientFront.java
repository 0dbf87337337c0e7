/*
 * Part of the stand-in API server (see ApiServer). The JDK's HttpServer refuses (400, before any
 * handler runs) a request whose target holds characters a java.net.URI may not hold, such as the
 * { } [ ] that OkHttp sends unescaped in a query (the app's conditions=[{...}] and card_uids=[...]);
 * a real server takes them. This front listens on the address the app is given, percent-encodes
 * those characters in each request line and passes the connection on to the HttpServer, one
 * request per connection (Connection: close both ways).
 */
package localserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class LenientFront {

    private final ServerSocket socket;
    private final int target;

    private LenientFront(int port, int target) throws IOException {
        this.socket = new ServerSocket();
        this.socket.setReuseAddress(true);
        this.socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.target = target;
        Thread accept = new Thread(this::accept, "local-api-front");
        accept.setDaemon(true);
        accept.start();
    }

    /** Listens on port (0: any free one) and passes each request on to the HttpServer at target. */
    static LenientFront start(int port, int target) throws IOException {
        return new LenientFront(port, target);
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> pass(client), "local-api-front-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void pass(Socket client) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), target)) {
            InputStream fromClient = c.getInputStream();
            String head = readHead(fromClient);
            if (head == null) return;
            OutputStream toServer = server.getOutputStream();
            toServer.write(rewrite(head, true).getBytes(StandardCharsets.ISO_8859_1));
            toServer.flush();
            Thread body = new Thread(() -> copy(fromClient, toServer), "local-api-front-body");
            body.setDaemon(true);
            body.start();
            InputStream fromServer = server.getInputStream();
            String answer = readHead(fromServer);
            if (answer == null) return;
            OutputStream toClient = c.getOutputStream();
            toClient.write(rewrite(answer, false).getBytes(StandardCharsets.ISO_8859_1));
            copy(fromServer, toClient);
        } catch (IOException ignored) {
        }
    }

    /** The header block up to and including the blank line, or null at the end of the stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
            matched = (b == '\r' && (matched == 0 || matched == 2)) || (b == '\n' && (matched == 1 || matched == 3)) ? matched + 1 : 0;
            if (matched == 4) return out.toString("ISO-8859-1");
        }
        return null;
    }

    /** Encodes the request target (for a request) and sets Connection: close. */
    private static String rewrite(String head, boolean request) {
        String[] lines = head.split("\r\n");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (i == 0 && request) {
                String[] parts = line.split(" ", 3);
                if (parts.length == 3) line = parts[0] + " " + encode(parts[1]) + " " + parts[2];
            } else if (i > 0 && line.toLowerCase(java.util.Locale.US).startsWith("connection:")) {
                continue;
            }
            out.append(line).append("\r\n");
            if (i == 0) out.append("Connection: close\r\n");
        }
        return out.append("\r\n").toString();
    }

    private static String encode(String target) {
        StringBuilder out = new StringBuilder();
        for (char ch : target.toCharArray()) {
            if (ch <= 0x20 || ch >= 0x7f || "\"<>\\^`{|}[]".indexOf(ch) >= 0) {
                out.append(String.format("%%%02X", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }

    private static void copy(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }
}
