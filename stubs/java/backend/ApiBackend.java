package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's API backend and its live-match socket (README: "Stand-ins").
 * A small server on 127.0.0.1 that answers each ApiService path from the JSON data file kept under
 * stubs/backend: the path /a/b/c/ is answered from stubs/backend/a/b/c.json, in the app's BaseRespModel
 * form ({"code":0,"message":"...","data":...}). A part of the path that has no file or folder of its own
 * is answered by one named by its placeholder, as ApiService writes it (stubs/backend/products/{productId}.json
 * answers /products/1005). A data file whose top level holds "httpStatus" is answered
 * with that HTTP status; a path without a data file gets HTTP 404. Uploaded bodies (POST /upload/name) are
 * kept and answered with their URL (also served again by GET, removed by DELETE). A socket opened on /match is the live-match socket: it stays open and
 * gets what {@link #sendLive} sends.
 */
public class ApiBackend {
    private static final Pattern HTTP_STATUS = Pattern.compile("\"httpStatus\"\\s*:\\s*(\\d+)\\s*,?");
    private static ApiBackend shared;
    private final File dataDir;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, MockResponse> answers = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, String> lastRequests = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<WebSocket> liveSockets = new ArrayList<>();
    private final MockWebServer server = new MockWebServer();

    public ApiBackend(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, such as http://127.0.0.1:40123 */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /**
     * The backend that the app in this process talks to: started once, on the data in stubs/backend,
     * with the app's settings pointed at it. Retrofit takes its Android platform (callbacks on the main
     * looper) by the VM's name, as on a device.
     */
    public static synchronized ApiBackend startForApp() throws IOException {
        if (shared == null) {
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, ApiBackend.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
                // no Retrofit in this build
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            shared = new ApiBackend(new File(System.getProperty("backend.data", "stubs/backend")));
            String url = shared.start();
            System.setProperty("gallop.api.base.url", url);
            System.setProperty("gallop.live.socket.url", url.replace("http://", "ws://"));
            System.setProperty("gallop.upload.url", url + "/upload");
            System.setProperty("peltero.gateway.base.url", url);
        }
        return shared;
    }

    /** A test's own answer for the next request to a path (instead of its data file), such as an HTTP 500. */
    public void answer(String path, int status, String body) {
        answers.put(trim(path), new MockResponse().setResponseCode(status).setBody(body));
    }

    /** A test's own answer for the next request to a path: the connection drops before any response. */
    public void disconnect(String path) {
        answers.put(trim(path), new MockResponse().setSocketPolicy(okhttp3.mockwebserver.SocketPolicy.DISCONNECT_AT_START));
    }

    /** Sends a message to every open live-match socket. */
    public synchronized void sendLive(String message) {
        for (WebSocket socket : liveSockets) {
            socket.send(message);
        }
    }

    public synchronized int liveSocketCount() {
        return liveSockets.size();
    }

    /**
     * What the last request to a path carried: its query string and body,
     * form fields decoded, such as "null postId=10231&sign=..." (null: no query).
     */
    public String lastRequest(String path) {
        return lastRequests.get(trim(path));
    }

    private static String trim(String path) {
        return path.replaceAll("\\?.*$", "").replaceAll("^/+|/+$", "");
    }

    private MockResponse handle(RecordedRequest request) {
        String path = trim(request.getPath());
        if (path.equals("match")) {
            return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    synchronized (ApiBackend.this) {
                        liveSockets.add(webSocket);
                    }
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    synchronized (ApiBackend.this) {
                        liveSockets.remove(webSocket);
                    }
                    webSocket.close(code, reason);
                }
            });
        }
        String sent = request.getBody().clone().readUtf8();
        try {
            sent = java.net.URLDecoder.decode(sent, "UTF-8");
        } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            // not a form body: kept as sent
        }
        lastRequests.put(path, request.getRequestUrl().query() + " " + sent);
        MockResponse answer = answers.remove(path);
        if (answer != null) {
            return answer;
        }
        if (path.startsWith("upload/")) {
            String name = path.substring("upload/".length()).replace('/', '_');
            synchronized (uploads) {
                if ("GET".equals(request.getMethod()) && uploads.containsKey(name)) {
                    return new MockResponse().setBody(new okio.Buffer().write(uploads.get(name)));
                }
                if ("DELETE".equals(request.getMethod())) {
                    return json(uploads.remove(name) != null ? 200 : 404, "{\"code\":0,\"message\":\"ok\"}");
                }
                uploads.put(name, request.getBody().readByteArray());
            }
            return json(200, "{\"code\":0,\"message\":\"ok\",\"data\":\"" + baseUrl() + "/files/" + name + "\"}");
        }
        if (path.startsWith("files/")) {
            synchronized (uploads) {
                byte[] kept = uploads.get(path.substring("files/".length()));
                if (kept != null) {
                    return new MockResponse().setBody(new okio.Buffer().write(kept));
                }
            }
        }
        File file = path.isEmpty() ? null : find(dataDir, path.split("/"), 0);
        if (file == null) {
            return json(404, "{\"code\":404,\"message\":\"no data for /" + path + "\"}");
        }
        try {
            String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            int status = 200;
            Matcher matcher = HTTP_STATUS.matcher(body);
            if (matcher.find()) {
                status = Integer.parseInt(matcher.group(1));
                body = matcher.replaceFirst("");
            }
            return json(status, body);
        } catch (IOException e) {
            return json(500, "{\"code\":500,\"message\":\"" + e.getMessage() + "\"}");
        }
    }

    /**
     * The data file of a path: each part by its own name, or else by a placeholder name as ApiService
     * writes it, so products/{productId}.json answers every product without a file of its own.
     */
    private static File find(File dir, String[] parts, int i) {
        boolean last = i == parts.length - 1;
        String ending = last ? ".json" : "";
        List<File> candidates = new ArrayList<>();
        candidates.add(new File(dir, parts[i] + ending));
        File[] placeholders = dir.listFiles((parent, name) -> name.startsWith("{") && name.endsWith("}" + ending));
        if (placeholders != null) {
            candidates.addAll(java.util.Arrays.asList(placeholders));
        }
        for (File candidate : candidates) {
            File found = last ? (candidate.isFile() ? candidate : null) : (candidate.isDirectory() ? find(candidate, parts, i + 1) : null);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static MockResponse json(int status, String body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }
}
