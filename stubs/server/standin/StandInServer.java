// Stand-in server for the services the app reaches over the network, which can't be had here:
// the short-link service, the video detail API and the media host. JDK's HttpServer on
// 127.0.0.1 at the port of the stub.port setting, answering from catalogue.tsv and media/.
//   GET /tiktok/<code>                 302 to /@<user>/video/<id>, 404 for an unknown code
//   GET /aweme/v1/aweme/detail/?aweme_id=<id>&...   the detail JSON, 404 for an unknown id
//   GET /media/<file>                  the file with its Content-Length, 404 when missing
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandInServer {
    private static HttpServer server;
    private static final Map<String, String[]> byCode = new HashMap<>();
    private static final Map<String, String[]> byId = new HashMap<>();

    /** Starts the server once per process and gives its base URL. */
    public static synchronized String start() throws IOException {
        String base = "http://127.0.0.1:" + Integer.getInteger("stub.port", 18765);
        if (server != null) return base;
        File dir = new File(System.getProperty("stub.dir", "stubs/server"));
        for (String line : Files.readAllLines(new File(dir, "catalogue.tsv").toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.trim().isEmpty()) continue;
            String[] row = line.split("\t");
            byCode.put(row[0], row);
            byId.put(row[2], row);
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 18765)), 0);
        } catch (BindException alreadyServed) {
            return base;
        }
        server.createContext("/", exchange -> {
            try {
                answer(exchange, base, dir);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return base;
    }

    private static void answer(HttpExchange exchange, String base, File dir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String[] link = path.startsWith("/tiktok/") ? byCode.get(path.substring(8)) : null;
        String[] row = path.equals("/aweme/v1/aweme/detail/") && query.matches("aweme_id=\\d+(&.*)?")
                ? byId.get(query.replaceAll("aweme_id=(\\d+).*", "$1")) : null;
        File file = new File(dir, "media/" + new File(path).getName());
        if (link != null) {
            exchange.getResponseHeaders().set("Location", base + "/@" + link[1] + "/video/" + link[2]);
            exchange.sendResponseHeaders(302, -1);
        } else if (row != null) {
            String media = base + "/media/" + row[5], cover = base + "/media/" + row[6];
            Map<String, Object> author = new HashMap<>();
            author.put("unique_id", row[1]);
            author.put("nickname", row[3]);
            author.put("avatar_thumb", urls(cover));
            Map<String, Object> video = new HashMap<>();
            video.put("download_addr", urls(media + "?watermark=1", media));
            video.put("cover", urls(cover));
            Map<String, Object> detail = new HashMap<>();
            detail.put("aweme_id", row[2]);
            detail.put("desc", row[4]);
            detail.put("author", author);
            detail.put("video", video);
            send(exchange, 200, new Gson().toJson(Collections.singletonMap("aweme_detail", detail))
                    .getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/media/") && file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, List<String>> urls(String... urls) {
        return Collections.singletonMap("url_list", Arrays.asList(urls));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
