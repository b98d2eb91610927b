// Stand-in for the app's company server: a small HTTP server on 127.0.0.1 that routes each request by
// its path and "mode" to a static method of the class named after the server file (see Req and Db).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Db db;

    private StubServer(HttpServer http, Db db) {
        this.http = http;
        this.db = db;
        this.executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port), tables seeded from the data folder. */
    public static StubServer start(int port) {
        try {
            Db db = new Db(new File(System.getProperty("stub.data", "stubs/server/data")));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            final StubServer server = new StubServer(http, db);
            http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    server.serve(ex);
                }
            });
            http.setExecutor(server.executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new RuntimeException("stub server: cannot start on port " + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Db db() {
        return db;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        // Files the app downloads with its own code (manual PDFs, attachments): a path naming a file under
        // stubs/server/files (…/manual/leave.pdf → files/manual/leave.pdf), or a file uploaded under it (Db.keepFile),
        // answers its bytes; else the routes below.
        File file = new File(System.getProperty("stub.files", "stubs/server/files"), ex.getRequestURI().getPath());
        byte[] kept = db.file(ex.getRequestURI().getPath());
        if (kept != null || file.isFile()) {
            byte[] data = kept != null ? kept : Files.readAllBytes(file.toPath());
            System.out.println("[stub server] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> file");
            ex.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(file.getName())));
            ex.sendResponseHeaders(200, data.length);
            ex.getResponseBody().write(data);
            ex.close();
            return;
        }
        int status = 200;
        String out;
        Req q = null;
        try {
            q = new Req(ex, db);
            Method m = route(q.path, q.mode);
            if (m == null) {
                status = 404;
                out = "no endpoint for " + q.path + (q.mode.isEmpty() ? "" : " mode=" + q.mode);
            } else {
                Object result;
                synchronized (db) {
                    result = m.invoke(null, q);
                }
                out = result instanceof String ? (String) result : GSON.toJson(result);
            }
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Refusal) {
                status = ((Refusal) e.getCause()).status;
                out = e.getCause().getMessage();
            } else {
                e.getCause().printStackTrace();
                status = 500;
                out = String.valueOf(e.getCause());
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e);
        }
        System.out.println("[stub server] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath()
                + (q == null || q.mode.isEmpty() ? "" : " mode=" + q.mode) + " -> " + status);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    /** …/name_part.php?mode=M → NamePart.M (no mode: handle); …/api/Name → Api.Name; else Rest.seg_seg. */
    static Method route(String path, String mode) {
        // ApiController's base URL ends in /api/v1/: its paths (c/guest/register …) are Rest's.
        String p = path.replaceAll("^/+|/+$", "").replaceFirst("^(.*/)?api/v1/", "");
        String cls;
        String method;
        int api = ("/" + p).lastIndexOf("/api/");
        if (p.endsWith(".php")) {
            String file = p.substring(p.lastIndexOf('/') + 1, p.length() - 4);
            StringBuilder sb = new StringBuilder();
            for (String part : file.split("_")) {
                if (!part.isEmpty()) {
                    sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
            }
            cls = sb.toString();
            method = mode.isEmpty() ? "handle" : mode;
        } else if (api >= 0) {
            cls = "Api";
            method = p.substring(api + 4).replace('/', '_');
        } else {
            cls = "Rest";
            method = p.replace('/', '_');
        }
        try {
            Method m = Class.forName("stubserver." + cls).getMethod(method, Req.class);
            return Modifier.isStatic(m.getModifiers()) ? m : null;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }

    /** Thrown by an endpoint to answer with an HTTP error status (401, 404, 409 …) and the message as body. */
    public static class Refusal extends RuntimeException {
        final int status;

        public Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server running at " + server.url());
    }
}
