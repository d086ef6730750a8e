/*
 * Session context holding an id, a result callback and the last data seen, so repeated reads can
 * be tested for new content with isChanged.
 */
package pl.miberen.sdk.connection.steps;

import java.util.Arrays;

import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.nbiot.InstallationData;

class InstallationSession extends CommandContext {
    /**
     * Starts as an empty array, so a first empty read counts as unchanged and any non-empty one as
     * changed.
     */
    private byte[] lastData = new byte[0];
    private final int sessionId;
    private final OnConnectionResultCallback<InstallationData> installationCallback;

    InstallationSession(String name, int sessionId, String key,
                        OnConnectionResultCallback<InstallationData> installationCallback) {
        super(name, key);
        this.sessionId = sessionId;
        this.installationCallback = installationCallback;
    }

    OnConnectionResultCallback<InstallationData> getInstallationCallback() {
        return installationCallback;
    }

    int getSessionId() {
        return sessionId;
    }

    boolean isChanged(byte[] currentValue) {
        return !Arrays.equals(currentValue, lastData);
    }

    /**
     * Keeps the given array reference without copying it.
     */
    void setLastData(byte[] lastData) {
        this.lastData = lastData;
    }
}
