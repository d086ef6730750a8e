package pl.miberen.sdk.connection.steps;

/**
 * Holds a retry limit and the PacketBuffer it is checked against; setState must be called before
 * hasSamples or isRetryable.
 */
class RetryingCommand extends GatewayDeviceContext {
    private PacketBuffer buffer;
    private int count;

    RetryingCommand(String address, int retryCount) {
        this(address, retryCount, "");
    }

    boolean hasSamples() {
        return buffer.hasSamples();
    }

    PacketBuffer getState() {
        return buffer;
    }

    int getRetryCount() {
        return count;
    }

    void setState(PacketBuffer found) {
        this.buffer = found;
    }

    boolean isRetryable() {
        return buffer.isBeyondLimit(count);
    }

    RetryingCommand(String address, int retryCount, String creationDate) {
        super(address, creationDate);
        // A negative retryCount is clamped to 0.
        this.count = Math.max(retryCount, 0);
    }
}
