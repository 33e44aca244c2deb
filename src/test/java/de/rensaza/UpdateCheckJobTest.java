/*
 * Checks end to end that joining a world announces a newer version. A local HTTP server serves a
 * manifest whose forge 1.20.1 entry names version 99.0, and the tradeview.updateManifest property
 * points the mod at it. The test then ticks until the announcement shows in chat.
 */
package de.rensaza;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * Its own class: the check runs once per game session, and Surefire gives each class a fresh JVM.
 */
class UpdateCheckJobTest extends Jobs {
    @Test
    void joiningASingleplayerWorldAnnouncesANewerVersion() throws Exception {
        // Port 0 picks a free port, which getAddress reads back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] manifest = "{\"forge\":{\"1.20.1\":{\"version\":\"99.0\",\"url\":\"https://example.com/download\"}}}"
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/manifest.json", exchange -> {
            exchange.sendResponseHeaders(200, manifest.length);
            exchange.getResponseBody().write(manifest);
            exchange.close();
        });
        server.start();
        String previous = System.getProperty("tradeview.updateManifest");
        System.setProperty("tradeview.updateManifest",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/manifest.json");
        try {
            start();
            // The answer arrives while the game ticks, so the loop sleeps and ticks up to 100
            // times 50 ms, about five seconds.
            for (int i = 0; i < 100 && !chat().contains("New Version"); i++) {
                Thread.sleep(50);
                host.tick();
            }
            assertTrue(chat().contains("New Version"), chat());
        } finally {
            server.stop(0);
            // The property is put back as it was, so later tests in this JVM see their own value.
            if (previous == null) System.clearProperty("tradeview.updateManifest");
            else System.setProperty("tradeview.updateManifest", previous);
        }
    }
}
