package com.elmeren.jqz.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's REST backend, which can't be had: a small HTTP server on 127.0.0.1 (the
 * JDK's com.sun.net.httpserver). It answers each path (app/..., jop-wx-web/..., chat-web/...,
 * news...) with the JSON record handed to it by a run or a test, keeps every request it gets for
 * them to read, and answers a path it has no record for with the app's error envelope. The
 * JVM's proxy setting (http.proxyHost/http.proxyPort) points the hosts the app names at it, so a
 * request keeps its path whatever host it was sent to.
 */
public final class LocalBackend {

    private final HttpServer server;
    private final Map<String, String> records = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    private LocalBackend(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static LocalBackend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        LocalBackend backend = new LocalBackend(server);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy setting at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    /** The JSON answer for a path (no leading slash), replacing any earlier one. */
    public void answer(String path, String json) {
        records.put(normalize(path), json);
    }

    /** Records from a JSON file whose keys are paths and whose values are the answers. */
    public void seed(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        JsonObject all = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : all.entrySet()) {
            answer(entry.getKey(), entry.getValue().toString());
        }
    }

    /** Forgets the records and the requests kept. */
    public void reset() {
        records.clear();
        requests.clear();
    }

    public List<Request> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /** The last request made to a path, or null. */
    public Request lastRequest(String path) {
        String key = normalize(path);
        Request found = null;
        for (Request request : requests) {
            if (request.path.equals(key)) found = request;
        }
        return found;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
        }
        String path = normalize(exchange.getRequestURI().getPath());
        Request request = new Request(exchange.getRequestMethod(), path,
                exchange.getRequestURI().getRawQuery(), readAll(exchange.getRequestBody()), headers);
        requests.add(request);
        String answer = records.get(path);
        if (answer == null) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", -1);
            envelope.addProperty("msg", "no record for " + path);
            answer = envelope.toString();
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String normalize(String path) {
        String result = path == null ? "" : path;
        while (result.startsWith("/")) result = result.substring(1);
        return result;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** One request as the server got it; header names are lower case. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, String> headers;

        Request(String method, String path, String query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The form fields of the body, or of the query when the body is empty. */
        public Map<String, String> form() {
            Map<String, String> fields = new LinkedHashMap<>();
            String source = body.isEmpty() ? (query == null ? "" : query) : body;
            for (String pair : source.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            return fields;
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
