/*
 * Starts one Bluetooth operation per call against a peripheral named by its address string. Each
 * method first resolves a BluetoothDevice from BluetoothChecks.getEnabledAdapter(), then
 * classifies the address with AddressPrefixes. A MAC-prefixed address gets a fresh task built from
 * the shared Context, the device, the caller's progress, error and completion or result callbacks,
 * the retry count, the PIN and, for the set methods, the value to send. That task is submitted to
 * the shared ExecutorService and returned inside a ConnectionWrapper, so the caller holds a
 * Connection without waiting for the exchange. An address failing the MAC check but matching the
 * version pattern raises UnsupportedCommandException, and any other address raises
 * UnsupportedDeviceException, in both cases before anything is submitted.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import pl.miberen.sdk.ble.codec.AddressPrefixes;
import pl.miberen.sdk.ble.codec.BluetoothChecks;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.Connection;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.ApnConfiguration;
import pl.miberen.sdk.api.connection.nbiot.CellularStatistics;
import pl.miberen.sdk.api.connection.nbiot.InstallationData;
import pl.miberen.sdk.api.connection.nbiot.ServerConfiguration;
import pl.miberen.sdk.api.connection.nbiot.Statistics;
import pl.miberen.sdk.api.connection.nbiot.TimeInformation;
import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration;
import pl.miberen.sdk.api.connection.nbiot.UUIDConfiguration;
import pl.miberen.sdk.api.connection.nbiot.UpdateServerConfiguration;
import pl.miberen.sdk.api.threshold.Threshold;
import pl.miberen.sdk.exceptions.UnsupportedCommandException;
import pl.miberen.sdk.exceptions.UnsupportedDeviceException;

/**
 * Holds no per-call state, so one instance can serve many requests; every call builds a new task
 * object, and nothing from an earlier call is reused or tracked.
 */
class OperationFactory {

    /**
     * Handed unchanged to every task constructor; the factory itself never calls into it.
     */
    private final Context context;
    /**
     * Receives every task built here; whether operations run one after another or in parallel
     * depends entirely on how this executor was created.
     */
    private final ExecutorService executor;

    /**
     * Stores both arguments as given, without null checks; a null executor only shows up as a
     * NullPointerException at the first execute call, after a task has already been built.
     */
    OperationFactory(final Context context, final ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    /**
     * Writes uuidValue through UuidWriteTask. This method takes the completion, progress and error
     * callbacks in that order, while the task constructor takes progress, error, completion; the
     * three have different interface types, so a wrong order fails to compile rather than silently
     * crossing them.
     */
    Connection setUuid(final String bluetoothPeripheralAddress,
                       final String uuidValue,
                       final int retries, final String userPin,
                       final OnConnectionCompleteCallback completeCallback,
                       final OnProgressCallback progressCallback,
                       final OnErrorCallback errorCallback) {
        // The device is resolved before the address is classified. Any failure from the adapter
        // lookup therefore reaches the caller ahead of the Miberen-specific exceptions below.
        BluetoothDevice btDevice = BluetoothChecks.getEnabledAdapter().getRemoteDevice(bluetoothPeripheralAddress);
        // The MAC-prefix test runs first, so an address that would also match the version pattern
        // is still served by the task branch; only addresses failing it reach the exception
        // branches.
        if (AddressPrefixes.hasMacPrefix(bluetoothPeripheralAddress)) {
            UuidWriteTask connectionTask = new UuidWriteTask(
                    context,
                    btDevice,
                    progressCallback,
                    errorCallback,
                    completeCallback,
                    uuidValue,
                    retries,
                    userPin
            );
            // Submission comes before the wrapper is built, so the task may already be running on
            // an executor thread by the time the caller receives its Connection.
            executor.execute(connectionTask);
            // The wrapper is given the same instance that was submitted, not a second task.
            return new ConnectionWrapper(connectionTask);
        } else if (AddressPrefixes.matchesVersionPattern(bluetoothPeripheralAddress)) {
            // The address is recognised, but this command has no task for it; throwing here means
            // nothing reaches the executor and no Connection is returned.
            throw new UnsupportedCommandException("Setting UUID is not available for the device");
        } else {
            // Neither check matched, so the address is not treated as an Miberen device at all.
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes a complete UUIDConfiguration through SetUuidConfigurationConnection; the object sits
     * between the callbacks and retries in the constructor call, the same slot setUuid uses for
     * its single string.
     */
    Connection setCustomUuidConfiguration(final String address,
                                          final UUIDConfiguration uuidConfig,
                                          final int retries,
                                          final String pin,
                                          final OnConnectionCompleteCallback callback,
                                          final OnProgressCallback progress,
                                          final OnErrorCallback error) {
        // The lookup happens before classification, so even an address rejected below has already
        // been passed to getEnabledAdapter and getRemoteDevice.
        BluetoothDevice btDevice = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            SetUuidConfigurationConnection connection = new SetUuidConfigurationConnection(
                    context,
                    btDevice,
                    progress,
                    error,
                    callback,
                    uuidConfig,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            // Each command has its own message, while every method shares the same exception type,
            // so in logs the text is what tells refused commands apart.
            throw new UnsupportedCommandException("" +
                    "Setting custom UUID configuration is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes an UpdateServerConfiguration through UpdateServerConnection;
     * readUpdateServerConfiguration is the matching read and yields the same type, so a value read
     * there can be passed back here.
     */
    Connection setUpdateServerConfiguration(final String address,
                                            final UpdateServerConfiguration serverConfig,
                                            final int retries,
                                            final String pin,
                                            final OnConnectionCompleteCallback callback,
                                            final OnProgressCallback progress,
                                            final OnErrorCallback error) {
        BluetoothDevice btDevice = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            UpdateServerConnection connection = new UpdateServerConnection(
                    context,
                    btDevice,
                    progress,
                    error,
                    callback,
                    serverConfig,
                    retries,
                    pin
            );
            // If the executor refuses the task, execute throws RejectedExecutionException under
            // the Executor contract, and the caller gets that exception instead of a Connection.
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Setting update server configuration is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes the watchdog supervision period through DataConnection, passing retries then period
     * in the same order as this method's own parameters.
     */
    Connection setWatchdogSupervisionPeriod(final String btAddress,
                                            final int retries,
                                            final int period,
                                            final String pin,
                                            final OnConnectionCompleteCallback completeCallback,
                                            final OnProgressCallback progressCallback,
                                            final OnErrorCallback errorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(btAddress);
        if (AddressPrefixes.hasMacPrefix(btAddress)) {
            // Both retries and period are ints, so swapping them still compiles: with retries 3
            // and period 60, a swap would queue a period of 3 with 60 retries, and nothing here
            // would notice.
            DataConnection connection = new DataConnection(
                    context,
                    device,
                    progressCallback,
                    errorCallback,
                    completeCallback,
                    retries,
                    period,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(btAddress)) {
            // Thrown for version-pattern addresses before any DataConnection exists, so the
            // retries and period values never reach a task for them.
            throw new UnsupportedCommandException("" +
                    "Setting watchdog supervision period " +
                    "is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Takes no value to write, and its result callback is parameterised with InstallationData, so
     * InstallationConnection receives only the device, the three callbacks, retries and pin.
     */
    Connection enterInstallationMode(final String btAddress,
                                     final int retries,
                                     final String pin,
                                     final OnConnectionResultCallback<InstallationData> callback,
                                     final OnProgressCallback progressCallback,
                                     final OnErrorCallback errorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(btAddress);
        if (AddressPrefixes.hasMacPrefix(btAddress)) {
            InstallationConnection connection = new InstallationConnection(
                    context,
                    device,
                    progressCallback,
                    errorCallback,
                    callback,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(btAddress)) {
            throw new UnsupportedCommandException("" +
                    "Entering installation mode is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads the ack interval as an Integer through ConnectIntegerTask; setAckInterval writes it
     * through a different task class, ConnectionCompleteTask, with the value as an extra int.
     */
    Connection readAckInterval(final String address,
                               final int retries,
                               final String pin,
                               final OnConnectionResultCallback<Integer> callback,
                               final OnProgressCallback progress,
                               final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            ConnectIntegerTask connection = new ConnectIntegerTask(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Reading ack interval is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads alarm thresholds keyed by Integer through ReadThresholdsConnection; the map type
     * matches what setAlarmThresholds accepts, so a read result can be edited and written back.
     */
    Connection readAlarmThresholds(final String address,
                                   final int retries,
                                   final String pin,
                                   final OnConnectionResultCallback<Map<Integer, Threshold>> callback,
                                   final OnProgressCallback progress,
                                   final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            ReadThresholdsConnection connection = new ReadThresholdsConnection(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Reading alarm thresholds is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads the APN settings through ApnConfigConnection; the this-qualified context and executor
     * are the same fields the other methods use unqualified, since no parameter shadows them.
     */
    Connection readApn(final String address,
                       final int retries,
                       final String pin,
                       final OnConnectionResultCallback<ApnConfiguration> callback,
                       final OnProgressCallback progress,
                       final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            ApnConfigConnection connection = new ApnConfigConnection(
                    this.context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            this.executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Reading APN is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads CellularStatistics through CellularStatisticsHandler, which is submitted and wrapped
     * like every other task here, so it has to be both a Runnable for the executor and a type the
     * ConnectionWrapper constructor accepts.
     */
    Connection readCellularStatistics(final String address,
                                      final int retries,
                                      final String pin,
                                      final OnConnectionResultCallback<CellularStatistics> callback,
                                      final OnProgressCallback progress,
                                      final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            CellularStatisticsHandler connection = new CellularStatisticsHandler(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Reading cellular statistics is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads the PLMN code as an Integer through EncryptedResultConnection; setPlmnCode is the
     * write side and uses AuthenticatedConnectOperation.
     */
    Connection readPlmnCode(final String address,
                            final int retries,
                            final String pin,
                            final OnConnectionResultCallback<Integer> callback,
                            final OnProgressCallback progress,
                            final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            EncryptedResultConnection connection = new EncryptedResultConnection(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Reading PLMN code is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads the measurement sending interval, as the refusal message names it, as an Integer
     * through OperatorCodeReadOperation; setMeasurementInterval writes it through
     * ParameterizedConnection.
     */
    Connection readMeasurementInterval(final String address,
                                       final int retries,
                                       final String pin,
                                       final OnConnectionResultCallback<Integer> callback,
                                       final OnProgressCallback progress,
                                       final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            OperatorCodeReadOperation connection = new OperatorCodeReadOperation(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Reading measurement sending interval is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads through ServerConfigConnectTask into the nbiot ServerConfiguration; the gateway
     * package has a ServerConfiguration of its own, used by ServerConfigRequest2, and the two
     * types are not interchangeable.
     */
    Connection readServerConfiguration(final String address,
                                       final int retries,
                                       final String pin,
                                       final OnConnectionResultCallback<ServerConfiguration> callback,
                                       final OnProgressCallback progress,
                                       final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            ServerConfigConnectTask connection = new ServerConfigConnectTask(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Reading server configuration is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads the nbiot Statistics type through StatisticsConnectionTask; cellular figures come from
     * the separate readCellularStatistics and its own task.
     */
    Connection readStatistics(final String address, final int retries, final String pin,
                              final OnConnectionResultCallback<Statistics> callback,
                              final OnProgressCallback progress,
                              final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            StatisticsConnectionTask connection = new StatisticsConnectionTask(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("Reading statistics is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads TimeInformation through TimeSyncConnection, while setTime writes a java.util.Date
     * through TimeSyncTask, so the read and write sides use different types and different tasks.
     */
    Connection readTime(final String address, final int retries, final String pin,
                        final OnConnectionResultCallback<TimeInformation> callback,
                        final OnProgressCallback progress, final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            TimeSyncConnection connection = new TimeSyncConnection(
                    this.context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            this.executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("Reading time is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * The parameter named value is the peripheral address, and it goes through the same lookup and
     * prefix checks as address does in the other methods.
     */
    Connection readTransferLimitConfiguration(final String value, final int retries,
                                              final String pin,
                                              final OnConnectionResultCallback<TransferLimitConfiguration> callback,
                                              final OnProgressCallback progress,
                                              final OnErrorCallback error) {
        BluetoothDevice deviceOb = BluetoothChecks.getEnabledAdapter().getRemoteDevice(value);
        if (AddressPrefixes.hasMacPrefix(value)) {
            TransferLimitConnectionOperation connection = new TransferLimitConnectionOperation(
                    this.context,
                    deviceOb,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            this.executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(value)) {
            throw new UnsupportedCommandException("" +
                    "Reading transfer limit configuration is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads the turnoff time as an Integer through ConnectWithResultFlow; the write side is
     * setTurnoffTime, whose value parameter is named minutes.
     */
    Connection readTurnoffTime(final String btPeripheralAddress,
                               final int retries,
                               final String pin, final OnConnectionResultCallback<Integer> callback,
                               final OnProgressCallback progressCallback,
                               final OnErrorCallback errorCallback) {
        BluetoothDevice btDevice = BluetoothChecks.getEnabledAdapter().getRemoteDevice(btPeripheralAddress);
        if (AddressPrefixes.hasMacPrefix(btPeripheralAddress)) {
            ConnectWithResultFlow task = new ConnectWithResultFlow(
                    context,
                    btDevice,
                    progressCallback,
                    errorCallback,
                    callback,
                    retries,
                    pin
            );
            executor.execute(task);
            return new ConnectionWrapper(task);
        } else if (AddressPrefixes.matchesVersionPattern(btPeripheralAddress)) {
            throw new UnsupportedCommandException("" +
                    "Reading turnoff time is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads the UUID as a String through StringRequestOperation, the read counterpart of setUuid,
     * which writes a String through UuidWriteTask.
     */
    Connection readUuid(final String bluetoothPeripheralAddress,
                        final int retries,
                        final String userPin,
                        final OnConnectionResultCallback<String> connectionResultCallback,
                        final OnProgressCallback progressCallback,
                        final OnErrorCallback errorCallback) {
        BluetoothDevice btDevice = BluetoothChecks.getEnabledAdapter().getRemoteDevice(bluetoothPeripheralAddress);
        if (AddressPrefixes.hasMacPrefix(bluetoothPeripheralAddress)) {
            StringRequestOperation task = new StringRequestOperation(
                    context,
                    btDevice,
                    progressCallback,
                    errorCallback,
                    connectionResultCallback,
                    retries,
                    userPin
            );
            executor.execute(task);
            return new ConnectionWrapper(task);
        } else if (AddressPrefixes.matchesVersionPattern(bluetoothPeripheralAddress)) {
            throw new UnsupportedCommandException("Reading UUID is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads the full UUIDConfiguration through ConnectUuidTask, the counterpart of
     * setCustomUuidConfiguration; readUuid is a separate command that yields only a String.
     */
    Connection readCustomUuidConfiguration(final String address,
                                           final int retries,
                                           final String pin,
                                           final OnConnectionResultCallback<UUIDConfiguration> callback,
                                           final OnProgressCallback progress,
                                           final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            ConnectUuidTask connection = new ConnectUuidTask(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Reading custom UUID configuration is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads the UpdateServerConfiguration through UpdateServerConfigConnection; like the other
     * reads, it needs no value argument and takes retries directly after the address.
     */
    Connection readUpdateServerConfiguration(final String address,
                                             final int retries,
                                             final String pin,
                                             final OnConnectionResultCallback<UpdateServerConfiguration> callback,
                                             final OnProgressCallback progress,
                                             final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            UpdateServerConfigConnection connection = new UpdateServerConfigConnection(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Reading update server configuration is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Reads the watchdog supervision period as an Integer through ReadIntegerConnection, while the
     * setter uses DataConnection.
     */
    Connection readWatchdogSupervisionPeriod(final String btAddress,
                                             final int retries,
                                             final String pin,
                                             final OnConnectionResultCallback<Integer> callback,
                                             final OnProgressCallback progressCallback,
                                             final OnErrorCallback errorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(btAddress);
        if (AddressPrefixes.hasMacPrefix(btAddress)) {
            ReadIntegerConnection connection = new ReadIntegerConnection(
                    context,
                    device,
                    progressCallback,
                    errorCallback,
                    callback,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(btAddress)) {
            throw new UnsupportedCommandException("" +
                    "Reading watchdog supervision period is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Sends a bare trigger through DirectConnection; there is no value to write and no typed
     * result, so beyond the returned Connection the completion, progress and error callbacks are
     * all the caller hands over.
     */
    Connection triggerMeasurementsTransfer(final String address, final int retries,
                                           final String pin, final OnConnectionCompleteCallback callback,
                                           final OnProgressCallback progress,
                                           final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            DirectConnection connection = new DirectConnection(
                    this.context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    pin
            );
            this.executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Triggering measurements transfer is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes the ack interval through ConnectionCompleteTask with retries before interval; both
     * are ints, so with retries 2 and interval 30 a swapped call would still compile and queue an
     * interval of 2.
     */
    Connection setAckInterval(final String address,
                              final int retries,
                              final int interval,
                              final String pin,
                              final OnConnectionCompleteCallback callback,
                              final OnProgressCallback progress,
                              final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            ConnectionCompleteTask task = new ConnectionCompleteTask(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    interval,
                    pin
            );
            executor.execute(task);
            return new ConnectionWrapper(task);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Setting ack interval is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes the threshold map through ThresholdSyncConnection; the map sits between the callbacks
     * and retries in the constructor call, whereas the int setters put their value after retries.
     */
    Connection setAlarmThresholds(final String address,
                                  final Map<Integer, Threshold> thresholds,
                                  final int retries,
                                  final String pin,
                                  final OnConnectionCompleteCallback callback,
                                  final OnProgressCallback progress,
                                  final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            ThresholdSyncConnection connection = new ThresholdSyncConnection(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    thresholds,
                    retries,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Setting alarm thresholds is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes an ApnConfiguration through NbIotConnectStep, placing the configuration before
     * retries and pin like the other object-valued setters.
     */
    Connection setApn(final String address,
                      final ApnConfiguration config,
                      final int retries,
                      final String pin,
                      final OnConnectionCompleteCallback callback,
                      final OnProgressCallback progress,
                      final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            NbIotConnectStep connection = new NbIotConnectStep(
                    this.context,
                    device,
                    progress,
                    error,
                    callback,
                    config,
                    retries,
                    pin
            );
            this.executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("Setting APN is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes the PLMN code through AuthenticatedConnectOperation; retries and code are both ints
     * in that order in this signature and in the constructor call, so the two orders have to stay
     * in step when either is edited.
     */
    Connection setPlmnCode(final String address,
                           final int retries,
                           final int code,
                           final String pin,
                           final OnConnectionCompleteCallback callback,
                           final OnProgressCallback progress,
                           final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            AuthenticatedConnectOperation connection = new AuthenticatedConnectOperation(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    code,
                    pin
            );
            executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("Setting PLMN code is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes the measurement sending interval through ParameterizedConnection with retries first
     * and measurementInterval second, matching this method's parameter order.
     */
    Connection setMeasurementInterval(final String address,
                                      final int retries,
                                      final int measurementInterval,
                                      final String pin,
                                      final OnConnectionCompleteCallback callback,
                                      final OnProgressCallback progress,
                                      final OnErrorCallback error) {
        BluetoothDevice deviceOb = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            ParameterizedConnection connection = new ParameterizedConnection(
                    this.context,
                    deviceOb,
                    progress,
                    error,
                    callback,
                    retries,
                    measurementInterval,
                    pin
            );
            this.executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Setting measurement sending interval is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes the nbiot ServerConfiguration through NbIotConfigConnection; readServerConfiguration
     * returns the same type, so a read value can be passed back here.
     */
    Connection setServerConfiguration(final String address, final ServerConfiguration config,
                                      final int retries, final String pin,
                                      final OnConnectionCompleteCallback callback,
                                      final OnProgressCallback progress,
                                      final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            NbIotConfigConnection connection = new NbIotConfigConnection(
                    this.context,
                    device,
                    progress,
                    error,
                    callback,
                    config,
                    retries,
                    pin
            );
            this.executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("Setting server configuration is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes the given Date through TimeSyncTask; the Date sits before retries, like the other
     * object-valued setters, and this method does no check on it.
     */
    Connection setTime(final String address, final Date date, final int retries,
                       final String pin, final OnConnectionCompleteCallback callback,
                       final OnProgressCallback progress, final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            TimeSyncTask task = new TimeSyncTask(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    date,
                    retries,
                    pin
            );
            executor.execute(task);
            return new ConnectionWrapper(task);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("Setting time is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes a TransferLimitConfiguration through TransferLimitConnection; the read side,
     * readTransferLimitConfiguration, uses TransferLimitConnectionOperation and yields the same
     * type.
     */
    Connection setTransferLimitConfiguration(final String address,
                                             final TransferLimitConfiguration config,
                                             final int retries,
                                             final String pin,
                                             final OnConnectionCompleteCallback callback,
                                             final OnProgressCallback progress,
                                             final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            TransferLimitConnection connection = new TransferLimitConnection(
                    this.context,
                    device,
                    progress,
                    error,
                    callback,
                    config,
                    retries,
                    pin
            );
            this.executor.execute(connection);
            return new ConnectionWrapper(connection);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("" +
                    "Setting transfer limit configuration is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }

    /**
     * Writes the turnoff time through ConnectionTask2, passing retries then minutes; with retries
     * 3 and minutes 15, a swap would still compile and send 3 minutes.
     */
    Connection setTurnoffTime(final String address, final int retries,
                              final int minutes,
                              final String pin,
                              final OnConnectionCompleteCallback callback,
                              final OnProgressCallback progress,
                              final OnErrorCallback error) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(address);
        if (AddressPrefixes.hasMacPrefix(address)) {
            ConnectionTask2 task = new ConnectionTask2(
                    context,
                    device,
                    progress,
                    error,
                    callback,
                    retries,
                    minutes,
                    pin
            );
            executor.execute(task);
            return new ConnectionWrapper(task);
        } else if (AddressPrefixes.matchesVersionPattern(address)) {
            throw new UnsupportedCommandException("Setting turnoff time is not available for the device");
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
    }
}
