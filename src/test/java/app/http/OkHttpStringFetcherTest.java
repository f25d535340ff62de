/*
 * Checks the string fetcher against a local HTTP server that echoes the request's method, X-Token
 * header and body. "/echo" answers 200, any other path answers 404, and "/slow" first waits five
 * seconds. load runs a fetcher and returns whatever reached its callback, either data or an
 * exception. The tests read that result as soon as loadData returns, so they expect the callback
 * to have run by then.
 */
package app.http;

import static fairy.easy.httpmodel.model.RequestMethod.*;
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import fairy.easy.httpmodel.load.HttpException;
import fairy.easy.httpmodel.model.RequestMethod;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Executors;

import loader.DataFetcher;
import loader.FetchRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpStringFetcherTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/slow")) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException ignored) {
                }
            }
            // The reply is the method, the X-Token value and the body joined by spaces, so a GET
            // with no body gives "GET t1 ".
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Token") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/echo") ? 200 : 404, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static Object load(DataFetcher<String> fetcher, FetchRequest request) {
        // A one-slot array lets the anonymous callback store its result for the enclosing method
        // to return.
        Object[] result = new Object[1];
        fetcher.setRequest(request).loadData(new DataFetcher.Callback<String>() {
            @Override
            public void onDataReady(String data) {
                result[0] = data;
            }

            @Override
            public void onLoadFailed(Exception e) {
                result[0] = e;
            }
        });
        return result[0];
    }

    private FetchRequest request(String path, RequestMethod method, String body) {
        // Each request carries the header X-Token=t1 for the server to echo back.
        return new FetchRequest(base + path, method, Collections.singletonMap("X-Token", "t1"), body);
    }

    @Test
    public void getAndPostGiveTheBodyText() {
        assertEquals("GET t1 ", load(new OkHttpStringFetcher(), request("/echo", GET, null)));
        assertEquals("POST t1 hello", load(new OkHttpStringFetcher(), request("/echo", POST, "hello")));
    }

    @Test
    public void failuresGoToOnLoadFailed() {
        // A 404 arrives as an HttpException carrying the status code. A null request and a zero
        // timeout are rejected with IllegalArgumentException, and a stopped server gives an
        // IOException.
        assertEquals(404, ((HttpException) load(new OkHttpStringFetcher(), request("/none", GET, null))).getCode());
        assertTrue(load(new OkHttpStringFetcher(), null) instanceof IllegalArgumentException);
        assertTrue(load(new OkHttpStringFetcher().setTimeout(0), request("/echo", GET, null)) instanceof IllegalArgumentException);
        server.stop(0);
        assertTrue(load(new OkHttpStringFetcher(), request("/echo", GET, null)) instanceof IOException);
    }

    @Test
    public void cancelAbortsTheCall() {
        OkHttpStringFetcher fetcher = new OkHttpStringFetcher();
        // A helper thread spins until the fetcher has created its call, then cancels it while the
        // server is still sleeping.
        new Thread(() -> {
            while (fetcher.call == null) {
                Thread.yield();
            }
            fetcher.cancel();
        }).start();
        long start = System.currentTimeMillis();
        assertTrue(load(fetcher, request("/slow", GET, null)) instanceof IOException);
        // The cancelled request must fail within 4000 ms, well before the server's five-second
        // delay ends.
        assertTrue(System.currentTimeMillis() - start < 4000);
    }
}
