package pl.miberen.sdk.api.connection.gateway;

import androidx.annotation.NonNull;

import java.util.List;

import pl.miberen.sdk.api.connection.Connection;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;

/**
 * Each method only builds a Connection for one gateway operation. Nothing runs until the returned
 * Connection is connected, and a caller that abandons it should dispose it. Getters report through
 * a result callback, and setters and the exit call report through a completion callback.
 */
public interface GatewayConnectionBuilder {

    /**
     * Execute connection exiting configuration mode on the gateway.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeExitConfigurationMode(@NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Execute connection fetching encryption configuration of the gateway.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetEncryptionConfiguration(@NonNull OnConnectionResultCallback<List<String>> resultCallback);

    /**
     * Execute connection fetching network configuration from the gateway.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetNetworkConfiguration(@NonNull OnConnectionResultCallback<NetworkConfiguration> resultCallback);

    /**
     * Execute connection fetching server configuration from the gateway.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetServerConfiguration(@NonNull OnConnectionResultCallback<ServerConfiguration> resultCallback);

    /**
     * Execute connection fetching software versions from the gateway.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetSoftwareVersions(@NonNull OnConnectionResultCallback<GatewaySoftwareVersions> resultCallback);

    /**
     * Execute connection setting encryption configuration of the gateway.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetEncryptionConfiguration(@NonNull List<String> keys,
                                                 @NonNull OnConnectionCompleteCallback resultCallback);

    /**
     * Execute connection setting network configuration of the gateway.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetNetworkConfiguration(@NonNull NetworkConfiguration networkConfiguration,
                                              @NonNull OnConnectionCompleteCallback resultCallback);

    /**
     * Execute connection setting password for the gateway.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetPassword(@NonNull String password,
                                  @NonNull OnConnectionCompleteCallback resultCallback);

    /**
     * Execute connection setting server configuration of the gateway.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetServerConfiguration(@NonNull ServerConfiguration serverConfiguration,
                                             @NonNull OnConnectionCompleteCallback resultCallback);

}
