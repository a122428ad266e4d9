/*
 * An OkHttp interceptor that builds one text block per request and one per response and logs each
 * at colorLevel. At BASIC it logs only the request and status lines, HEADERS adds headers, BODY
 * adds text bodies, and NONE logs nothing.
 */
package com.fenvinix.base.network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs requests and responses through java.util.logging, as much as the print level asks for.
 */
public class LogInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * 1024 * 1024 = 1,048,576 bytes, the most of a response body that peekBody copies for logging.
     */
    private static final long MAX_BODY = 1024 * 1024;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * Volatile, so a level set on one thread is seen by later intercept calls on others. It starts
     * at NONE, so nothing is logged until setPrintLevel is called.
     */
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final Logger logger;

    public LogInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) throw new NullPointerException("printLevel == null");
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the request passes straight through, with no string building or timing.
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = printLevel == Level.BODY;
        // Levels nest: BODY also turns on headers, while HEADERS logs headers only.
        boolean logHeaders = logBody || printLevel == Level.HEADERS;

        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (logHeaders) {
            appendHeaders(sb, request.headers());
            RequestBody body = request.body();
            if (logBody && body != null && isText(body.contentType())) {
                Buffer buffer = new Buffer();
                // Copies the body into an in-memory Buffer so it can be read as text.
                body.writeTo(buffer);
                sb.append("\n").append(buffer.readString(charset(body.contentType())));
            }
        }
        log(sb.toString());

        // Timing starts after the request is logged, so tookMs covers only the rest of the chain;
        // an elapsed 1,999,999 ns truncates to 1 ms.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Rethrows the same exception, so callers see the failure unchanged and no response
            // block is logged.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        // response.request() is the request that produced this response, so its URL can differ
        // from the one logged above.
        sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (logHeaders) {
            appendHeaders(sb, response.headers());
            ResponseBody body = response.body();
            if (logBody && body != null && isText(body.contentType())) {
                // Copies at most MAX_BODY bytes into a separate body, leaving the real body unread
                // for the caller.
                sb.append("\n").append(response.peekBody(MAX_BODY).string());
            }
        }
        log(sb.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            sb.append("\n").append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static Charset charset(MediaType type) {
        // Falls back to UTF-8 when no charset parameter is present: "application/json" reads as
        // UTF-8, while "text/plain; charset=GBK" reads as GBK.
        Charset charset = type != null ? type.charset(UTF8) : UTF8;
        return charset == null ? UTF8 : charset;
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype() == null ? "" : type.subtype().toLowerCase();
        // "application/json; charset=utf-8" passes on its subtype, while "image/png" and
        // "multipart/form-data" fail, so their bodies are never printed.
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain");
    }
}
