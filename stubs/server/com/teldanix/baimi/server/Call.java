package com.teldanix.baimi.server;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

/**
 * One request as a route sees it: its form fields, its login token and the server's base URL.
 */
public class Call {
    final StubServer server;
    final HttpExchange exchange;
    final Map<String, String> form;

    Call(StubServer server, HttpExchange exchange, Map<String, String> form) {
        this.server = server;
        this.exchange = exchange;
        this.form = form;
    }

    /** A form field, or "" when the request has none. */
    public String get(String name) {
        String value = form.get(name);
        return value == null ? "" : value;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(get(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The login token the app sends with each request; "" when logged out. */
    public String token() {
        String token = exchange.getRequestHeaders().getFirst("token");
        return token == null ? "" : token;
    }

    /** The logged-in user, or null when the request carries no token. */
    public Account user() {
        return server.accounts.byToken(token());
    }

    /** The logged-in user; a request without one is refused. */
    public Account requireUser() {
        Account user = user();
        if (user == null) {
            throw new StubServer.Refused(200, "请先登录");
        }
        return user;
    }

    /** An absolute URL on this server for a relative one such as "pic?name=tb1". */
    public String url(String path) {
        return path == null || path.contains("://") ? path : server.url() + path;
    }
}
