/*
 * Tests the news HTTP layer against a local server that starts on a free loopback port before each
 * test and stops after it. The server counts every hit and answers /news with 200 and a small JSON
 * body, and any other path with 404. The signer's requests reach it. The fetcher's requests are
 * expected to fail without any hit, and a failed scenario load is expected to call the callback's
 * start once and its error with status -1.
 */
package com.special.news.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.special.news.api.RequestCallback;
import com.special.news.feed.NewsFeedRequest;
import com.special.news.model.NewsConfig;
import com.special.news.model.NewsResponse;
import com.special.news.model.ONewsScenario;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class NewsHttpTest {
    private final ONewsScenario scenario = ONewsScenario.fromBytes((byte) 1, (byte) 2, (byte) 3);
    /**
     * Atomic because the server's handler thread increments it while the test thread reads it.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private String base;

    @Before
    public void startLocalServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().equals("/news");
            byte[] body = (found ? "{\"\":0}" : "missing").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            // Closing the response body completes the exchange for the client.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopLocalServer() {
        server.stop(0);
    }

    @Test
    public void signedRequestGetsStatusAndBodyFromTheServer() {
        HttpResponse ok = RequestSigner.digestRequest(base + "/news");
        assertEquals(200, ok.getStatusCode());
        assertEquals("{\"\":0}", ok.getBody());
        assertEquals(404, RequestSigner.digestRequest(base + "/other").getStatusCode());
        // A URL that cannot be opened comes out of the signer as a runtime exception.
        assertThrows(RuntimeException.class, () -> RequestSigner.digestRequest(""));
    }

    @Test
    public void fetchesEndAtTheHiddenBaseUrlAndSendNothing() {
        assertEquals("", NetRequest.newRequest().build());
        NewsResponse feed = NewsFetcher.getInstance().fetchFeed(new NewsFeedRequest(scenario), false);
        assertFalse(feed.getRecord().isSuccess());
        assertSame(scenario, feed.getScenario());
        assertFalse(NewsFetcher.getInstance().fetchQuery("q", scenario).getRecord().isSuccess());
        // 500 is the page size a config keeps when it takes no data, as the model tests show.
        assertEquals(500, NewsFetcher.getInstance().fetchNewsBody().getPageSize());
        assertNull(NewsFetcher.getInstance().fetchPlainText());
        // Zero hits confirms that none of these fetches reached the local server.
        assertEquals(0, hits.get());
    }

    @Test
    public void loadScenarioReportsTheFailedRequestToItsCallback() {
        // Slot 0 counts start calls, and slot 1 keeps the last status reported, with 200 on
        // success.
        final int[] seen = {0, 0};
        NetRequest request = NetRequest.newRequest();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onRequestStart(NetRequest r) {
                seen[0]++;
            }

            @Override
            public void onRequestError(NetRequest r, Exception cause, int statusCode) {
                seen[1] = statusCode;
            }

            @Override
            public void onRequestSuccess(NetRequest r, String body) {
                seen[1] = 200;
            }
        };
        assertFalse(NewsFetcher.loadScenario(scenario, request, new NewsConfig(), callback));
        assertEquals(1, seen[0]);
        assertEquals(-1, seen[1]);
    }
}
