// Stands in for the rashifal web feed (appfeedlight.bhaskar.com/webfeed/api-numerology/...), which
// can't be had. The app reaches it as its HTTP proxy (http.proxyHost/http.proxyPort): a GET of
// .../<sign>/<daily|weekly|monthly|yearly> answers [{"rss_sign","rss_desc","rss_date"}] from
// rashifal.txt (sign, period, reading; tab-separated), anything else [].
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class RashifalFeedServer {
    private static HttpServer server;

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) once per JVM; returns its port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            Map<String, String> readings = new HashMap<>();
            for (String line : Files.readAllLines(Paths.get("stubs", "feed", "rashifal.txt"), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                if (f.length == 3) readings.put(f[0] + "/" + f[1], f[2]);
            }
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                return port; // already served by a copy loaded in another class loader
            }
            server.createContext("/", exchange -> answer(exchange, readings));
            server.start();
        }
        return server.getAddress().getPort();
    }

    private static void answer(HttpExchange exchange, Map<String, String> readings) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String body = "[]";
        if ("GET".equals(exchange.getRequestMethod()) && path.length >= 2) {
            String sign = path[path.length - 2].toLowerCase();
            String reading = readings.get(sign + "/" + path[path.length - 1]);
            if (reading != null) {
                body = "[{\"rss_sign\":\"" + Character.toUpperCase(sign.charAt(0)) + sign.substring(1)
                        + "\",\"rss_desc\":\"" + reading.replace("\\", "\\\\").replace("\"", "\\\"")
                        + "\",\"rss_date\":\"" + new SimpleDateFormat("d-M-yyyy").format(new Date()) + "\"}]";
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java feed.RashifalFeedServer [port]: serves until stopped (default port 8089). */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Rashifal feed stand-in on 127.0.0.1:" + port);
    }
}
