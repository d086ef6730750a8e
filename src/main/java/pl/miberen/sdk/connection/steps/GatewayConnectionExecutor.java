/*
 * Gives callers the gateway operations: exit configuration mode, and get or set the encryption,
 * network and server settings, plus reading software versions and setting the password. Each
 * operation is forwarded to one GattConnector together with the device id, the stored pin and the
 * shared progress and error callbacks. Each execute method returns the Connection the connector
 * builds. If the connector call throws, the exception goes to onErrorCallback and a Connection
 * lambda returning false is returned instead, so the exception does not propagate. The connector
 * is created once in the constructor, so every operation started from one instance shares it and
 * its ExecutorService.
 */
package pl.miberen.sdk.connection.steps;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.ExecutorService;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.Connection;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.GatewayConnectionBuilder;
import pl.miberen.sdk.api.connection.gateway.GatewaySoftwareVersions;
import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration;
import pl.miberen.sdk.api.connection.gateway.ServerConfiguration;

class GatewayConnectionExecutor implements GatewayConnectionBuilder {
    private final OnErrorCallback onErrorCallback;
    private final OnProgressCallback onProgressCallback;
    private final String deviceId;
    private final GattConnector connectionFactory;
    /**
     * Holds the pin from the constructor. It is passed unchanged to every connector call.
     */
    private String byteArrayHex;

    GatewayConnectionExecutor(
            Context context,
            ExecutorService executor,
            String deviceId,
            String pin,
            OnProgressCallback progressCallback,
            OnErrorCallback onErrorCallback
    ) {
        this.deviceId = deviceId;
        byteArrayHex = pin;
        this.onProgressCallback = progressCallback;
        this.onErrorCallback = onErrorCallback;
        // The Android context and the executor are used only here, to build the shared connector;
        // the instance keeps no other reference to them.
        connectionFactory = new GattConnector(context, executor);
    }

    /**
     * Read-style methods pass the device id, then the pin, then the result or completion callback,
     * then the progress and error callbacks.
     */
    @Override
    public Connection executeExitConfigurationMode(@NonNull OnConnectionCompleteCallback onConnectionCompleteCallback) {
        try {
            return connectionFactory.connectWithCompletion(
                    deviceId,
                    byteArrayHex,
                    onConnectionCompleteCallback,
                    onProgressCallback,
                    onErrorCallback
            );
        } catch (Exception e) {
            // Any exception raised while setting up the connection ends here. The caller sees it
            // only through onErrorCallback, and the Connection it gets back returns false.
            onErrorCallback.onError(e);
            return () -> false;
        }
    }

    @Override
    public Connection executeGetEncryptionConfiguration(@NonNull OnConnectionResultCallback<List<String>> resultCallback) {
        try {
            return connectionFactory.connectWithCharacteristics(
                    deviceId,
                    byteArrayHex,
                    resultCallback,
                    onProgressCallback,
                    onErrorCallback
            );
        } catch (Exception e) {
            onErrorCallback.onError(e);
            return () -> false;
        }
    }

    @Override
    public Connection executeGetNetworkConfiguration(@NonNull OnConnectionResultCallback<NetworkConfiguration> resultCallback) {
        try {
            return connectionFactory.connectWithNetworkResult(
                    deviceId,
                    byteArrayHex,
                    resultCallback,
                    onProgressCallback,
                    onErrorCallback
            );
        } catch (Exception e) {
            onErrorCallback.onError(e);
            return () -> false;
        }
    }

    @Override
    public Connection executeGetServerConfiguration(@NonNull OnConnectionResultCallback<ServerConfiguration> resultCallback) {
        try {
            return connectionFactory.connectWithServerResult(
                    deviceId,
                    byteArrayHex,
                    resultCallback,
                    onProgressCallback,
                    onErrorCallback
            );
        } catch (Exception e) {
            onErrorCallback.onError(e);
            return () -> false;
        }
    }

    @Override
    public Connection executeGetSoftwareVersions(@NonNull OnConnectionResultCallback<GatewaySoftwareVersions> resultCallback) {
        try {
            return connectionFactory.connectWithVersionResult(
                    deviceId,
                    byteArrayHex,
                    resultCallback,
                    onProgressCallback,
                    onErrorCallback
            );
        } catch (Exception e) {
            onErrorCallback.onError(e);
            return () -> false;
        }
    }

    @Override
    public Connection executeSetEncryptionConfiguration(@NonNull List<String> encryptionKeys, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback) {
        try {
            return connectionFactory.connectWithListConfig(
                    deviceId,
                    encryptionKeys,
                    byteArrayHex,
                    onConnectionCompleteCallback,
                    onProgressCallback,
                    onErrorCallback
            );
        } catch (Exception e) {
            onErrorCallback.onError(e);
            return () -> false;
        }
    }

    @Override
    public Connection executeSetNetworkConfiguration(@NonNull NetworkConfiguration networkConfiguration, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback) {
        try {
            return connectionFactory.connectWithNetworkConfig(
                    deviceId,
                    networkConfiguration,
                    byteArrayHex,
                    onConnectionCompleteCallback,
                    onProgressCallback,
                    onErrorCallback
            );
        } catch (Exception e) {
            onErrorCallback.onError(e);
            return () -> false;
        }
    }

    @Override
    public Connection executeSetPassword(@NonNull String newPassword, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback) {
        try {
            return connectionFactory.connectWithTwoStrings(
                    deviceId,
                    newPassword,
                    byteArrayHex,
                    onConnectionCompleteCallback,
                    onProgressCallback,
                    onErrorCallback
            );
        } catch (Exception e) {
            onErrorCallback.onError(e);
            return () -> false;
        }
    }

    @Override
    public Connection executeSetServerConfiguration(@NonNull ServerConfiguration serverConfiguration, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback) {
        try {
            return connectionFactory.connectWithServerConfig(
                    deviceId,
                    serverConfiguration,
                    byteArrayHex,
                    onConnectionCompleteCallback,
                    onProgressCallback,
                    onErrorCallback
            );
        } catch (Exception e) {
            onErrorCallback.onError(e);
            return () -> false;
        }
    }
}
