/*
 * Fetches a JSON manifest over HTTP and picks the entry for the given loader and Minecraft
 * version. It then compares that entry's version with the installed one using the numeric compare
 * below.
 */
package de.rensaza.update;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Arrays;
import java.util.Optional;

/**
 * Reads the update manifest: {@code {"<loader>": {"<minecraftVersion>": {"version": "1.2.0",
 * "url": "https://..."}}}}.
 */
public final class UpdateManifest {
    public static final String ADDRESS =
            "https://raw.githubusercontent.com/rensaza/tradeview/main/update-manifest.json";
    /**
     * Setting this system property replaces ADDRESS.
     */
    public static final String PROPERTY = "tradeview.updateManifest";
    private static final Duration TIMEOUT = Duration.ofSeconds(5);

    private UpdateManifest() {
    }

    /**
     * Returns the download URL when the manifest lists a newer version for this loader and
     * Minecraft version; an HTTP error or a malformed manifest throws.
     */
    public static Optional<URI> check(String loader, String minecraftVersion, String installedVersion)
            throws IOException, InterruptedException {
        // Both connecting and the whole request give up after TIMEOUT.
        HttpClient client = HttpClient.newBuilder().connectTimeout(TIMEOUT)
                .followRedirects(HttpClient.Redirect.NORMAL).build();
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty(PROPERTY, ADDRESS)))
                .timeout(TIMEOUT).GET().build();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() != 200) {
            throw new IOException("Update manifest returned HTTP " + response.statusCode());
        }
        try {
            JsonElement byLoader = JsonParser.parseString(response.body()).getAsJsonObject().get(loader);
            // A missing loader or version key is not an error; it just means there is no update.
            JsonElement entry = byLoader == null ? null : byLoader.getAsJsonObject().get(minecraftVersion);
            if (entry == null) {
                return Optional.empty();
            }
            JsonObject latest = entry.getAsJsonObject();
            // The url is parsed before comparing, so a bad url throws even when the version is not
            // newer.
            URI url = URI.create(latest.get("url").getAsString());
            return compare(latest.get("version").getAsString(), installedVersion) > 0
                    ? Optional.of(url) : Optional.empty();
        } catch (RuntimeException e) {
            throw new IOException("Malformed update manifest", e);
        }
    }

    /**
     * Compares the leading digits-and-dots part of each version part by part as numbers (missing
     * parts count 0); whatever follows it, such as "-beta" or "+mc1.20.1", is ignored.
     */
    static int compare(String a, String b) {
        long[] x = parts(a);
        long[] y = parts(b);
        // For example, 1.10 against 1.9.5 compares [1,10] with [1,9,5]: 1 ties, 10 beats 9, so the
        // result is positive. Likewise 1.2 and 1.2.0 are equal.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length ? x[i] : 0, i < y.length ? y[i] : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long[] parts(String version) {
        // The regex cuts from the first character that is neither a digit nor a dot, so 1.2.0-beta
        // keeps 1.2.0, while v1.2 keeps nothing and reads as [0].
        String numeric = version.trim().replaceFirst("[^0-9.].*$", "");
        return Arrays.stream(numeric.split("\\."))
                .mapToLong(p -> p.isEmpty() ? 0 : Long.parseLong(p)).toArray();
    }
}
