package pl.miberen.sdk.connection.steps;

/**
 * Carries only the device address and one key string, via BaseCommandInfo.
 */
class StringPairRequest extends BaseCommandInfo {
    StringPairRequest(String deviceAddress, String encryptionKey) {
        super(deviceAddress, encryptionKey);
    }
}
