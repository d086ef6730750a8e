package pl.miberen.sdk.connection.steps;

/**
 * Carries only the device address and one key string, via CommandContext.
 */
class StringPairRequest extends CommandContext {
    StringPairRequest(String deviceAddress, String encryptionKey) {
        super(deviceAddress, encryptionKey);
    }
}
