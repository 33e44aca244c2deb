/*
 * Tests UpdateManifest.check and UpdateCheckSession against one local HTTP server that runs for
 * the whole class. The server answers every path with the shared body and status fields, which
 * each test sets before it calls. It also counts requests, so the session test can tell whether a
 * fetch happened. serve points the property at the server and sets a valid manifest naming version
 * 1.10.0 before each test, and stop restores the property at the end.
 */
package de.rensaza.update;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.*;

class UpdateManifestTest {
    private static final URI DOWNLOAD = URI.create("https://example.com/tradeview-1.10.0.jar");
    private static HttpServer server;
    private static String previous;
    private static final AtomicInteger requests = new AtomicInteger();
    /**
     * The handler reads these on the server's own thread, hence volatile; each answer uses
     * whatever values are set when the request arrives.
     */
    private static volatile String body;
    private static volatile int status;

    @BeforeAll
    static void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The earlier value is saved once, so stop can put it back after all the tests.
        previous = System.getProperty(UpdateManifest.PROPERTY);
    }

    @AfterAll
    static void stop() {
        server.stop(0);
        if (previous == null) {
            System.clearProperty(UpdateManifest.PROPERTY);
        } else {
            System.setProperty(UpdateManifest.PROPERTY, previous);
        }
    }

    @BeforeEach
    void serve() {
        System.setProperty(UpdateManifest.PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/manifest.json");
        body = "{\"forge\": {\"1.20.1\": {\"version\": \"1.10.0\", \"url\": \"" + DOWNLOAD + "\"}}}";
        status = 200;
    }

    /**
     * Fixes the game version at 1.20.1, the key the served manifest uses.
     */
    private static Optional<URI> check(String loader, String installed) throws Exception {
        return UpdateManifest.check(loader, "1.20.1", installed);
    }

    @Test
    void newerVersionOnlyGivesTheUrl() throws Exception {
        // 1.9 and 1.9.9-beta must both count as older than 1.10.0, so versions compare by number;
        // as plain text, "1.9" would sort after "1.10".
        assertEquals(Optional.of(DOWNLOAD), check("forge", "1.9"));
        assertEquals(Optional.of(DOWNLOAD), check("forge", "1.9.9-beta"));
        // 1.10 and 1.10.0+mc1.20.1 must both count as equal to 1.10.0, so no URL comes back.
        assertEquals(Optional.empty(), check("forge", "1.10"));
        assertEquals(Optional.empty(), check("forge", "1.10.0+mc1.20.1"));
        assertEquals(Optional.empty(), check("forge", "1.11.0"));
        // A missing loader entry or a missing game version entry gives empty rather than an error.
        assertEquals(Optional.empty(), check("fabric", "1.0.0"));
        assertEquals(Optional.empty(), UpdateManifest.check("forge", "1.19.2", "1.0.0"));
    }

    @Test
    void badManifestOrAddressThrows() throws Exception {
        // Truncated JSON, a top-level array and an entry with no version must each throw
        // IOException.
        for (String bad : new String[] {"{\"forge\": ", "[1]", "{\"forge\": {\"1.20.1\": {\"url\": \"x\"}}}"}) {
            body = bad;
            assertThrows(IOException.class, () -> check("forge", "1.0"), bad);
        }
        // serve restores a valid body, so only the 404 status is at fault in the next check.
        serve();
        status = 404;
        assertThrows(IOException.class, () -> check("forge", "1.0"));
        int closed;
        // The port is bound and then closed at once, so nothing listens on it and the connection
        // is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, server.getAddress().getAddress())) {
            closed = socket.getLocalPort();
        }
        System.setProperty(UpdateManifest.PROPERTY, "http://127.0.0.1:" + closed + "/manifest.json");
        assertThrows(IOException.class, () -> check("forge", "1.0"));
    }

    @Test
    void sessionChecksOnceAndPostsOnlyWhileValid() throws Exception {
        requests.set(0);
        UpdateCheckSession session = new UpdateCheckSession();
        List<URI> posted = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // Runs each task at once on the calling thread and then counts down, so the test can wait
        // for the main-thread step.
        Executor main = task -> {
            task.run();
            done.countDown();
        };
        Callable<Optional<URI>> fetch = () -> check("forge", "1.0");
        Callable<Optional<URI>> ignored = () -> Optional.of(URI.create("ignored:join"));
        // With either of the first two flags false, onJoin must not fetch: the request count stays
        // 0 and the ignored URI is never posted.
        session.onJoin(false, true, ignored, main, () -> true, posted::add);
        session.onJoin(true, false, ignored, main, () -> true, posted::add);
        assertEquals(0, requests.get());
        session.onJoin(true, true, fetch, main, () -> true, posted::add);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(List.of(DOWNLOAD), posted);
        CountDownLatch again = new CountDownLatch(1);
        // A second join in the same session must not fetch again: the latch stays shut for 300 ms
        // and the count is still 1.
        session.onJoin(true, true, () -> {
            again.countDown();
            return fetch.call();
        }, main, () -> true, posted::add);
        assertFalse(again.await(300, TimeUnit.MILLISECONDS));
        assertEquals(1, requests.get());

        CountDownLatch invalid = new CountDownLatch(1);
        // A fresh session whose validity check returns false still runs the main task but posts
        // nothing, so posted keeps only the one URI.
        new UpdateCheckSession().onJoin(true, true, fetch, task -> {
            task.run();
            invalid.countDown();
        }, () -> false, posted::add);
        assertTrue(invalid.await(10, TimeUnit.SECONDS));
        assertEquals(List.of(DOWNLOAD), posted);
    }
}
