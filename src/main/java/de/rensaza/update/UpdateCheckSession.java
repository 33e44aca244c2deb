/*
 * Runs at most one background update check per instance and hands any newer download URI back to
 * the main thread.
 */
package de.rensaza.update;

import java.net.URI;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One game session's update check: the first singleplayer join with the check enabled runs it on
 * a daemon thread; later joins do nothing.
 */
public final class UpdateCheckSession {
    private static final Logger LOGGER = LoggerFactory.getLogger("TradeView");
    private final AtomicBoolean started = new AtomicBoolean();

    /**
     * A newer version's URI goes to message on mainThread, and only if stillValid holds there; a
     * failed check is only logged.
     */
    public void onJoin(boolean singleplayer, boolean enabled, Callable<Optional<URI>> check,
            Executor mainThread, BooleanSupplier stillValid, Consumer<URI> message) {
        // Joins that fail the singleplayer or enabled test don't use up the one check, and
        // compareAndSet lets only one caller through, even across threads.
        if (!singleplayer || !enabled || !started.compareAndSet(false, true)) {
            return;
        }
        Thread thread = new Thread(() -> {
            Optional<URI> result;
            try {
                result = check.call();
            } catch (Exception e) {
                // Only the exception's text is logged, without a stack trace.
                LOGGER.warn("Update check failed: {}", e.toString());
                return;
            }
            result.ifPresent(download -> mainThread.execute(() -> {
                // stillValid is checked when the task runs on mainThread, not when the check
                // finished.
                if (stillValid.getAsBoolean()) {
                    message.accept(download);
                }
            }));
        }, "TradeView update check");
        // A daemon thread does not keep the JVM alive if the game exits mid-check.
        thread.setDaemon(true);
        thread.start();
    }
}
