/*
 * Starts device connections of several kinds on a shared executor. Each method turns the address
 * into a BluetoothDevice through the enabled adapter and builds the matching connection task with
 * the stored context and the caller's callbacks. It submits the task with execute and returns a
 * ConnectionWrapper around that same task straight away. Results, progress and errors arrive later
 * through the callbacks, not through the return value.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.List;
import java.util.concurrent.ExecutorService;

import pl.miberen.sdk.ble.codec.BluetoothChecks;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.Connection;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.gateway.GatewaySoftwareVersions;
import pl.miberen.sdk.api.connection.gateway.NetworkConfiguration;
import pl.miberen.sdk.api.connection.gateway.ServerConfiguration;

class GattConnector {
    private final Context context;
    /**
     * Shared by every connect method, so how many connections run at once and on which threads
     * depends on how this executor was set up.
     */
    private final ExecutorService executor;

    GattConnector(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    /**
     * getRemoteDevice throws IllegalArgumentException for a malformed address, so a bad address
     * fails here before anything is submitted. This task signals completion without a result
     * value.
     */
    Connection connectWithCompletion(
            final String address,
            final String label,
            final OnConnectionCompleteCallback completionCallback,
            final OnProgressCallback progressCallback,
            final OnErrorCallback errorCallback
    ) {
        final EncryptedConnectionOperation task = new EncryptedConnectionOperation(context, BluetoothChecks.getEnabledAdapter().getRemoteDevice(address), progressCallback, errorCallback, completionCallback, label);
        executor.execute(task);
        // The returned wrapper refers to the same task instance that was handed to the executor.
        return new ConnectionWrapper(task);
    }

    /**
     * SensorListConnection delivers a list of strings through the result callback.
     */
    Connection connectWithCharacteristics(
            final String address,
            final String label,
            final OnConnectionResultCallback<List<String>> completionCallback,
            final OnProgressCallback progressCallback,
            final OnErrorCallback errorCallback
    ) {
        final SensorListConnection task = new SensorListConnection(context, BluetoothChecks.getEnabledAdapter().getRemoteDevice(address), progressCallback, errorCallback, completionCallback, label);
        executor.execute(task);
        return new ConnectionWrapper(task);
    }

    /**
     * Delivers a NetworkConfiguration through the result callback. The writing counterpart,
     * connectWithNetworkConfig, uses NetworkConfigConnection2 instead.
     */
    Connection connectWithNetworkResult(
            final String address,
            final String label,
            final OnConnectionResultCallback<NetworkConfiguration> completionCallback,
            final OnProgressCallback progressCallback,
            final OnErrorCallback errorCallback
    ) {
        final NetworkConfigConnection task = new NetworkConfigConnection(context, BluetoothChecks.getEnabledAdapter().getRemoteDevice(address), progressCallback, errorCallback, completionCallback, label);
        executor.execute(task);
        return new ConnectionWrapper(task);
    }

    /**
     * Delivers a ServerConfiguration through GatewayConnectionTask. connectWithServerConfig is the
     * writing counterpart.
     */
    Connection connectWithServerResult(
            final String address,
            final String label,
            final OnConnectionResultCallback<ServerConfiguration> completionCallback,
            final OnProgressCallback progressCallback,
            final OnErrorCallback errorCallback
    ) {
        final GatewayConnectionTask task = new GatewayConnectionTask(context, BluetoothChecks.getEnabledAdapter().getRemoteDevice(address), progressCallback, errorCallback, completionCallback, label);
        executor.execute(task);
        return new ConnectionWrapper(task);
    }

    /**
     * GatewayVersionsTask delivers GatewaySoftwareVersions through the result callback.
     */
    Connection connectWithVersionResult(
            final String address,
            final String label,
            final OnConnectionResultCallback<GatewaySoftwareVersions> completionCallback,
            final OnProgressCallback progressCallback,
            final OnErrorCallback errorCallback
    ) {
        final GatewayVersionsTask task = new GatewayVersionsTask(context, BluetoothChecks.getEnabledAdapter().getRemoteDevice(address), progressCallback, errorCallback, completionCallback, label);
        executor.execute(task);
        return new ConnectionWrapper(task);
    }

    /**
     * The binarySensors list is passed to ConnectionTask as given, with the label after it.
     */
    Connection connectWithListConfig(
            String address,
            List<String> binarySensors,
            String label,
            OnConnectionCompleteCallback completionCallback,
            OnProgressCallback progressCallback,
            OnErrorCallback errorCallback) {
        final ConnectionTask task = new ConnectionTask(context, BluetoothChecks.getEnabledAdapter().getRemoteDevice(address), progressCallback, errorCallback, completionCallback, binarySensors, label);
        executor.execute(task);
        return new ConnectionWrapper(task);
    }

    /**
     * The given NetworkConfiguration goes to NetworkConfigConnection2, and completion carries no
     * result value.
     */
    Connection connectWithNetworkConfig(
            String address,
            NetworkConfiguration networkConfig,
            String label,
            OnConnectionCompleteCallback completionCallback,
            OnProgressCallback progressCallback,
            OnErrorCallback errorCallback) {
        final NetworkConfigConnection2 task = new NetworkConfigConnection2(context, BluetoothChecks.getEnabledAdapter().getRemoteDevice(address), progressCallback, errorCallback, completionCallback, networkConfig, label);
        executor.execute(task);
        return new ConnectionWrapper(task);
    }

    /**
     * Unlike the other methods this one passes no label, and ConnectFlow receives watchString and
     * command instead.
     */
    Connection connectWithTwoStrings(
            String address,
            String watchString,
            String command,
            OnConnectionCompleteCallback completionCallback,
            OnProgressCallback progressCallback,
            OnErrorCallback errorCallback
    ) {
        final ConnectFlow task = new ConnectFlow(context, BluetoothChecks.getEnabledAdapter().getRemoteDevice(address), progressCallback, errorCallback, completionCallback, watchString, command);
        executor.execute(task);
        return new ConnectionWrapper(task);
    }

    /**
     * Sends the given ServerConfiguration through GatewayCompleteConnectionTask, and completion
     * carries no result value.
     */
    Connection connectWithServerConfig(
            String address,
            ServerConfiguration config,
            String label,
            OnConnectionCompleteCallback completionCallback,
            OnProgressCallback progressCallback,
            OnErrorCallback errorCallback) {
        final GatewayCompleteConnectionTask task = new GatewayCompleteConnectionTask(context, BluetoothChecks.getEnabledAdapter().getRemoteDevice(address), progressCallback, errorCallback, completionCallback, config, label);
        executor.execute(task);
        return new ConnectionWrapper(task);
    }
}
