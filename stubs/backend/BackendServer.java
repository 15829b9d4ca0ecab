package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the library's backend server, on 127.0.0.1. It serves, from a data folder:
 * GET /getConfig?userName=U (config/U.json), POST /system/data/statistics/add (a line in
 * statistics.log), GET /zhikeTongji (a line in zhikeTongji.log), GET /reward?url=&json= (a line in
 * reward.log, and the json posted to url), GET /getZhike?type=N (zhike/N.json) and GET /files/NAME.
 * Start: java stubs/backend/BackendServer.java PORT DATA_FOLDER
 */
public final class BackendServer {
    private BackendServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server; port 0 takes a free port (see getAddress()). */
    public static HttpServer start(int port, final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getConfig", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Path file = data.resolve("config").resolve(query(exchange).get("userName") + ".json");
                if (Files.isRegularFile(file)) {
                    send(exchange, 200, Files.readAllBytes(file));
                } else {
                    send(exchange, 200, "{\"code\":1,\"msg\":\"unknown user\"}".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.createContext("/system/data/statistics/add", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body;
                try (InputStream in = exchange.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                appendLine(data.resolve("statistics.log"), body);
                sendOk(exchange);
            }
        });
        server.createContext("/zhikeTongji", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                appendLine(data.resolve("zhikeTongji.log"), exchange.getRequestURI().getQuery());
                sendOk(exchange);
            }
        });
        server.createContext("/reward", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                appendLine(data.resolve("reward.log"), exchange.getRequestURI().getQuery());
                Map<String, String> query = query(exchange);
                post(query.get("url"), query.get("json"));
                sendOk(exchange);
            }
        });
        server.createContext("/getZhike", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                sendFile(exchange, data.resolve("zhike").resolve(query(exchange).get("type") + ".json"));
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/files/".length());
                sendFile(exchange, data.resolve("files").resolve(name));
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    static synchronized void appendLine(Path file, String line) throws IOException {
        Files.write(file, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    static void post(String url, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            System.err.println("reward post to " + url + " failed: " + e);
        }
    }

    static void sendFile(HttpExchange exchange, Path file) throws IOException {
        if (Files.isRegularFile(file)) {
            send(exchange, 200, Files.readAllBytes(file));
        } else {
            send(exchange, 404, "{\"code\":1,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void sendOk(HttpExchange exchange) throws IOException {
        send(exchange, 200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
