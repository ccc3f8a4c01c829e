// Stand-in for the catalog server (catalog.example) and the registration server
// (register.example), which can't be had here. stubs/hosts points both names at 127.0.0.1.
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves the catalog from stubs/catalog.json and its images from stubs/icons, and records each
 * name posted for registration. Listens on 127.0.0.1 port 80.
 */
public class CatalogServer {
    /** Every name posted to the registration server, in order. */
    public static final List<String> names = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/json_data/mega_12.php", ex -> sendFile(ex, Paths.get("stubs/catalog.json")));
        server.createContext("/icons/", ex -> sendFile(ex, Paths.get("stubs", ex.getRequestURI().getPath())));
        server.createContext("/destiny_gcm/gcm_mega_insert.php", ex -> {
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                if (field.startsWith("name=")) {
                    names.add(URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8));
                }
            }
            send(ex, 200, ("{\"success\":1,\"registered\":" + names.size() + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void sendFile(HttpExchange ex, Path file) throws IOException {
        if (Files.isRegularFile(file)) {
            send(ex, 200, Files.readAllBytes(file));
        } else {
            send(ex, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
