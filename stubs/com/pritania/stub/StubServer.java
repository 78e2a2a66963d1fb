package com.pritania.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sw.basiclib.http.Result;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's own backend (BaseHttpConfig.BASE_URL): a JDK HttpServer on 127.0.0.1
 * whose routes work on the data kept in {@link Store}. Run alone with main, or in-process from
 * tests with ensureStarted().
 */
public class StubServer {

    public static final int PORT = 18765;

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Each area's routes, one line per area. */
    private void registerAll() {
        ReportRoutes.register(this);
        AdRoutes.register(this);
        WishRoutes.register(this);
        WelfareRoutes.register(this);
        WelfareExchangeRoutes.register(this);
        LoginRoutes.register(this);
        CardRoutes.register(this);
        ZeroBiddingRoutes.register(this);
        RankingRoutes.register(this);
    }

    private static StubServer instance;
    // the JDK server outlives a Robolectric sandbox: kept in the system properties so a later
    // sandbox (own copy of this class) takes over the port instead of binding it again
    private static final String KEY = "pritania.stub.http";

    public final Store store = new Store();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private StubServer() {
        registerAll();
    }

    public static synchronized StubServer ensureStarted() {
        if (instance == null) {
            StubServer s = new StubServer();
            HttpServer http = (HttpServer) System.getProperties().get(KEY);
            if (http != null) {
                http.removeContext("/");
                http.createContext("/", s::serve);
            } else {
                http = s.start(PORT);
                System.getProperties().put(KEY, http);
            }
            instance = s;
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new StubServer().start(port);
        System.out.println("stub server at http://127.0.0.1:" + port + "/");
        new CountDownLatch(1).await();
    }

    private HttpServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            http.createContext("/", this::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            // started from a daemon thread so that its dispatcher thread is a daemon too
            Thread t = new Thread(http::start);
            t.setDaemon(true);
            t.start();
            t.join();
            return http;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the handler of a path (no leading slash); returns the one it replaces. */
    public Handler route(String path, Handler h) {
        return routes.put(path, h);
    }

    public static Result<Object> ok(Object body) {
        return new Result<>(1, body, "success");
    }

    public static Result<Object> fail(String msg) {
        return new Result<>(0, null, msg);
    }

    /** A placeholder image: a PNG of one solid colour of the given hue. */
    static byte[] png(int width, int height, float hue) throws Exception {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.9f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void serve(HttpExchange ex) {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req req = new Req(ex, store);
            Handler h = routes.get(req.path());
            if (h == null) {
                status = 404;
                out = ("no route " + req.path()).getBytes(StandardCharsets.UTF_8);
            } else {
                Object r = h.handle(req);
                if (r instanceof byte[]) {
                    out = (byte[]) r;
                    type = "image/png";
                } else {
                    out = (r instanceof String ? (String) r : gson.toJson(r)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        try (OutputStream os = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            os.write(out);
        } catch (Exception ignored) {
            // client gone
        }
    }
}
