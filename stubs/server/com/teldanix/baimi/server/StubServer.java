/*
 * Stand-in for the app's backend, which can't be had: a small JDK HttpServer with only the
 * paths the app's presenters call, answering from in-memory state seeded from the data files in
 * stubs/server/data. Each answer is computed from the request and that state.
 * Run it with `StubServer [port]` (default 8080); tests start it in-process on a free port.
 */
package com.teldanix.baimi.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    public final Accounts accounts = new Accounts();
    public final Catalogue catalogue = new Catalogue();
    /** The team, messages and level rules; the users' money. */
    public final MineApi mine = data("mine.json", MineApi.class);
    final MoneyApi money = new MoneyApi();
    private final Map<String, Route> routes = new HashMap<>();
    /** Where the server logs, the SMS gateway's codes among it. */
    public PrintStream log = System.out;

    /**
     * One path's work: an answer object (written as JSON), or a Raw for other content.
     */
    public interface Route {
        Object answer(Call call) throws IOException;
    }

    /**
     * A request the route refuses with an HTTP status, such as 401 for a stale login.
     */
    public static class Refused extends RuntimeException {
        final int status;

        public Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * An answer that is not JSON: a picture, a page, a file.
     */
    public static class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        Pictures.register(this);
        HomeApi.register(this);
        ProductApi.register(this);
        SearchApi.register(this);
        SuperVipApi.register(this);
        AccountApi.register(this);
        MineApi.register(this);
        MoneyApi.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app is pointed at, ending in "/". */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** A success answer, to which the route adds its fields. */
    public static Map<String, Object> ok(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retFlag", "1");
        answer.put("retMsg", message);
        return answer;
    }

    /** A refusal the app shows: retFlag "0" and the reason. */
    public static Map<String, Object> fail(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retFlag", "0");
        answer.put("retMsg", message);
        return answer;
    }

    /** One page of a list (currPage from 1, pageSize rows) under key, with count the whole list's size; an empty page says "没有数据". */
    public static Map<String, Object> page(Call call, List<?> list, String key) {
        int pageSize = call.getInt("pageSize", 20);
        int from = Math.min(Math.max(call.getInt("currPage", 1) - 1, 0) * pageSize, list.size());
        List<?> rows = list.subList(from, Math.min(from + pageSize, list.size()));
        Map<String, Object> answer = ok(rows.isEmpty() ? "没有数据" : "成功");
        answer.put("count", list.size());
        answer.put(key, rows);
        return answer;
    }

    /** A small HTML page: the title, as heading too, over the body. */
    public static Raw html(String title, String body) {
        String page = "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** Reads a seed file of stubs/server/data. */
    public static <T> T data(String name, Type type) {
        InputStream in = StubServer.class.getResourceAsStream("/data/" + name);
        if (in == null) {
            throw new IllegalStateException("missing data file " + name);
        }
        return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Route route = routes.get(path);
        int status = 200;
        Object answer;
        try {
            if (route == null) {
                status = 404;
                answer = fail("no such path: " + path);
            } else {
                answer = route.answer(new Call(this, exchange, form(exchange)));
            }
        } catch (Refused e) {
            status = e.status;
            answer = fail(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace(log);
            status = 500;
            answer = fail(String.valueOf(e));
        }
        log.println(exchange.getRequestMethod() + " /" + path + " -> " + status);
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw("application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        exchange.sendResponseHeaders(status, raw.bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(raw.bytes);
        out.close();
    }

    /** The form fields of a POST body and the query string together. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        String query = exchange.getRequestURI().getRawQuery();
        for (String text : new String[]{query, body.toString("UTF-8")}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        server.log.println("stub server at " + server.url());
    }
}
