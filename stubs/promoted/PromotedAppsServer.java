/*
 * Listens on loopback only; each /apps call rereads apps.tsv, skipping lines under three tab
 * fields and the targetApp package, with icon links built from the Host header.
 */
package promoted;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the promoted-apps server: POST /apps with targetApp=<package> answers the apps of
 * stubs/promoted/apps.tsv (name, package, icon) but that one; /icons/ serves their icons.
 */
public class PromotedAppsServer {
    private static final File DIR = new File("stubs/promoted");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps", exchange -> {
            String target = "";
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("targetApp=")) target = URLDecoder.decode(pair.substring(10), StandardCharsets.UTF_8);
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            StringBuilder json = new StringBuilder();
            for (String line : Files.readAllLines(new File(DIR, "apps.tsv").toPath())) {
                String[] app = line.split("\t");
                if (app.length < 3 || app[1].equals(target)) continue;
                json.append(json.length() == 0 ? "[" : ",").append(String.format(
                        "{\"appname\":\"%s\",\"packagename\":\"%s\",\"appicon\":\"//%s/icons/%s\"}", app[0], app[1], host, app[2]));
            }
            send(exchange, "application/json", (json.length() == 0 ? "[]" : json + "]").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", exchange -> {
            // getName keeps only the last segment, so /icons/a/b.png reads icons/b.png.
            File icon = new File(DIR, "icons/" + new File(exchange.getRequestURI().getPath()).getName());
            send(exchange, "image/png", Files.readAllBytes(icon.toPath()));
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
