// Stand-in for the app's REST back end: answers <base>/api/<path> on 127.0.0.1 from an in-memory store seeded from stubs/backend/data.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor;
    private volatile String lastOtp = "";
    /** Where the FTP stand-in stores uploads. */
    public static final File FILES = new File("target/ftp-uploads");

    private BackendServer(int port) throws IOException {
        store = Store.load(new File(System.getProperty("backend.data", "stubs/backend/data")));
        for (Api api : new Api[]{new CoreApi(), new CoreListsApi(), new VehicleApi(), new DriverApi(), new TripApi(), new HrApi(),
                new StoreApi(), new SettingsApi(), new DevelopmentApi()}) {
            api.register(this);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.createContext("/files/", this::file);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public String lastOtp() {
        return lastOtp;
    }

    void otpSent(String to, String otp) {
        lastOtp = otp;
        System.out.println("[backend] OTP for " + to + ": " + otp);
    }

    public void on(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().getPath();
        String path = uri.startsWith("/api/") ? uri.substring(5) : uri;
        Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey(), header.getValue().get(0));
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " " + params);

        Handler handler = uri.startsWith("/api/") ? routes.get(path.toLowerCase()) : null;
        int status = 200;
        Object reply;
        if (handler == null) {
            status = 404;
            reply = Replies.fail("No endpoint " + uri);
        } else {
            try {
                reply = handler.handle(new Req(path, exchange.getRequestMethod(), params, headers));
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                reply = Replies.fail(e.toString());
            }
        }
        byte[] json = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    /** Uploaded files, as the real back end shows them: /files/NAME from the FTP stand-in's folder. */
    private void file(HttpExchange exchange) throws IOException {
        File file = new File(FILES, new File(exchange.getRequestURI().getPath()).getName());
        byte[] bytes = file.isFile() ? java.nio.file.Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.sendResponseHeaders(file.isFile() ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer server = start(port);
        Map<String, Object> ftp = server.store().table("ftpsettings").get(0);
        File root = FILES;
        new File(root, Store.str(ftp.get("FolderName"))).mkdirs();
        FtpStandIn.start(Store.str(ftp.get("HostName")), 21, root, Store.str(ftp.get("Username")), Store.str(ftp.get("Password")));
        System.out.println("[backend] back end at " + server.baseUrl());
        System.out.println("[backend] FTP at ftp://127.0.0.1:21/ user " + ftp.get("Username") + ", files in " + root.getAbsolutePath());
    }
}
