/*
 * Wraps one lazy HTTP GET: of() and the with* setters configure it, and the first getStatusCode or
 * getBody call sends the request and caches both the status and the body. Later calls return the
 * cached values without reconnecting; a statusCode of -1 marks a request not yet sent.
 */
package com.special.news.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A GET of one url; the request is made when its status or body is first asked for.
 */
public class HttpResponse {
    private final String url;
    /**
     * A timeout left at 0 makes HttpURLConnection wait without limit; both timeouts are read only
     * when the request is sent, so they must be set before the first getter call.
     */
    private int connectTimeout;
    private int readTimeout;
    private int statusCode = -1;
    private String body;

    private HttpResponse(String url) {
        this.url = url;
    }

    public static HttpResponse of(CharSequence url) {
        return new HttpResponse(url.toString());
    }

    public HttpResponse withConnectTimeout(int millis) {
        connectTimeout = millis;
        return this;
    }

    public HttpResponse withReadTimeout(int millis) {
        readTimeout = millis;
        return this;
    }

    public int getStatusCode() {
        send();
        return statusCode;
    }

    public String getBody() {
        send();
        return body;
    }

    /**
     * Synchronized so concurrent getters send only once; on an IOException statusCode stays -1, so
     * the getter throws a RuntimeException and the next call tries again.
     */
    private synchronized void send() {
        if (statusCode != -1) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            int code = connection.getResponseCode();
            // Codes of 400 and above carry their body on the error stream, which can be null,
            // giving an empty body.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            body = in == null ? "" : read(in);
            // Assigned last, so a failure while reading leaves the response marked as unsent.
            statusCode = code;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
