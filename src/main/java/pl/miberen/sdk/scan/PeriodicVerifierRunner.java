/*
 * Clears the verifier's payload cache on one background thread, once at start and then every
 * periodSeconds, so each address's next advertisement is compared against null.
 */
package pl.miberen.sdk.scan;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class PeriodicVerifierRunner {

    private final AdvertisementVerifier verifier;
    private final int periodSeconds;

    private ScheduledExecutorService executor;

    PeriodicVerifierRunner(AdvertisementVerifier verifier, int periodSeconds) {
        this.verifier = verifier;
        this.periodSeconds = periodSeconds;
    }

    void start() {
        executor = Executors.newSingleThreadScheduledExecutor();
        // periodSeconds must be positive, or scheduleAtFixedRate throws IllegalArgumentException.
        executor.scheduleAtFixedRate(verifier::clearCache, 0, periodSeconds, TimeUnit.SECONDS);
    }

    void stop() {
        if (executor != null) executor.shutdown();
    }
}
