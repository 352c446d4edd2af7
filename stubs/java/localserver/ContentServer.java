// Stand-in for the app's content server: a small local HTTP server over the files under stubs/server/.
//
// A URL path names a file under stubs/server/ (run from the project root). In text files (.json .xml .txt .html)
// {{BASE}} becomes the server's own base URL, http://localhost:<port>/. The port is the system property
// content.server.port (default 8765; 0 takes a free port and writes it back into the property).
// An area adds a catalogue by dropping its files under stubs/server/<area>/ and pointing the app's
// remote-config value (stubs/server/remote_config.json) or setting at {{BASE}}<area>/.
// Command line: java stubs/java/localserver/ContentServer.java   Tests: ContentServer.start() / stop().
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ContentServer {
    /** The running server is kept JVM-wide here, since test sandboxes load this class more than once. */
    private static final String RUNNING = "content.server.instance";
    private static final Path ROOT = Paths.get("stubs", "server").toAbsolutePath().normalize();

    private ContentServer() {
    }

    /** Starts the server unless it runs already; returns its base URL. */
    public static synchronized String start() throws IOException {
        if (!(System.getProperties().get(RUNNING) instanceof HttpServer)) {
            int port = Integer.getInteger("content.server.port", 8765);
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
            server.createContext("/", ContentServer::serve);
            server.start();
            System.getProperties().put(RUNNING, server);
            System.setProperty("content.server.port", String.valueOf(server.getAddress().getPort()));
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        Object server = System.getProperties().remove(RUNNING);
        if (server instanceof HttpServer) {
            ((HttpServer) server).stop(0);
        }
    }

    public static String baseUrl() {
        return "http://localhost:" + Integer.getInteger("content.server.port", 8765) + "/";
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(ROOT) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String name = file.getFileName().toString();
        byte[] body = Files.readAllBytes(file);
        if (name.matches(".*\\.(json|xml|txt|html)")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{{BASE}}", baseUrl())
                    .getBytes(StandardCharsets.UTF_8);
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Content server at " + start() + " serving " + ROOT);
    }
}
