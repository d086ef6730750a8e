package pl.miberen.sdk.api.scan;

import java.util.List;
import java.util.Map;

import pl.miberen.sdk.api.OnErrorCallback;

public interface ScannerBuilder {
    /**
     * Sets how often scan results are reported.
     *
     * @param interval Callbacks interval.
     */
    ScannerBuilder setCallbacksInterval(int interval);

    ScannerBuilder setScanMode(ScanMode scanMode);

    /**
     * Use ScanCycle.CONTINUOUS for uninterrupted scanning or DEFAULT for 20 s on, 10 s off.
     */
    ScannerBuilder setScanCycle(ScanCycle scanCycle);

    /**
     * Allows filter measurements from Miberen devices by measurement type that will be listen to.
     *
     * @param allowedSensors List of allowed sensors.
     */
    ScannerBuilder setAllowedSensors(List<String> allowedSensors);

    /**
     * Sets encryption keys for particular devices.
     *
     * @param encryptionKeys {bluetoothAddress: encryptionKey, ...}
     */
    ScannerBuilder setEncryptionKeys(Map<String, String> encryptionKeys);

    /**
     * Sets default encryption keys.
     *
     * @param defaultEncryptionKeys List of encryption keys: [&lt;KEY_1&gt;, &lt;KEY_2&gt;, ...]
     */
    ScannerBuilder setDefaultEncryptionKeys(List<String> defaultEncryptionKeys);

    /**
     * Callback used when an error is encountered
     *
     * @param onErrorCallback Called when an error occurs
     *
     * @see pl.miberen.sdk.api.SdkError
     */
    ScannerBuilder setErrorCallback(OnErrorCallback onErrorCallback);

    /**
     * Builds new {@link Scanner}
     *
     * @return New {@link Scanner}
     */
    Scanner build();
}
