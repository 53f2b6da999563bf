package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's API backend (README: "Stand-ins").
 * A small HTTP server on 127.0.0.1 that answers each ApiService path with the JSON data file kept
 * under stubs/backend: the path /a/b/c/ is answered from stubs/backend/a/b/c.json, in the app's
 * BaseRespModel form ({"code":0,"message":"...","data":...}). A data file whose top level holds
 * "httpStatus" is answered with that HTTP status. A path without a data file gets HTTP 404.
 * Uploaded bodies (POST /upload/...) are kept in the server's folder and answered with their URL.
 */
public class ApiBackend {
    private static final Pattern HTTP_STATUS = Pattern.compile("\"httpStatus\"\\s*:\\s*(\\d+)\\s*,?");
    private final File dataDir;
    private final File uploadDir;
    private HttpServer server;

    public ApiBackend(File dataDir) {
        this.dataDir = dataDir;
        this.uploadDir = new File(System.getProperty("java.io.tmpdir"), "api-backend-uploads");
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, such as http://127.0.0.1:40123 */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts a backend on the data in stubs/backend and points the app's settings at it. */
    public static ApiBackend startForApp() throws IOException {
        ApiBackend backend = new ApiBackend(new File(System.getProperty("backend.data", "stubs/backend")));
        String url = backend.start();
        System.setProperty("gallop.api.base.url", url);
        System.setProperty("gallop.live.socket.url", url.replace("http://", "ws://"));
        System.setProperty("peltero.gateway.base.url", url);
        return backend;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] request = readAll(exchange.getRequestBody());
        String trimmed = path.replaceAll("^/+|/+$", "");
        if (trimmed.startsWith("upload/")) {
            uploadDir.mkdirs();
            File kept = new File(uploadDir, trimmed.substring("upload/".length()).replace('/', '_'));
            Files.write(kept.toPath(), request);
            respond(exchange, 200, "{\"code\":0,\"message\":\"ok\",\"data\":\"" + baseUrl() + "/files/" + kept.getName() + "\"}");
            return;
        }
        if (trimmed.startsWith("files/")) {
            File kept = new File(uploadDir, trimmed.substring("files/".length()));
            if (kept.isFile()) {
                byte[] body = Files.readAllBytes(kept.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
                return;
            }
        }
        File file = new File(dataDir, trimmed + ".json");
        if (trimmed.isEmpty() || !file.isFile()) {
            respond(exchange, 404, "{\"code\":404,\"message\":\"no data for " + path + "\"}");
            return;
        }
        String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        int status = 200;
        Matcher matcher = HTTP_STATUS.matcher(body);
        if (matcher.find()) {
            status = Integer.parseInt(matcher.group(1));
            body = matcher.replaceFirst("");
        }
        respond(exchange, status, body);
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
