/*
 * Collects a device address, an encryption key and progress and error callbacks, then turns each
 * execute call into a connection built by ConnectionFactory. Setters store values in fields that
 * each later execute, gateway or nbiot call reads at call time, so configuration has to happen
 * before the operation starts. Every execute method wraps the factory call in the same try/catch:
 * an exception thrown while creating the connection goes to the error callback, and the caller
 * gets a Connection lambda returning false instead. One single-thread executor, made in the
 * constructor, is shared by the factory and the gateway and NB-IoT builders.
 */
package pl.miberen.sdk.connection.steps;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.miberen.sdk.Configuration;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.BatteryStatistics;
import pl.miberen.sdk.api.connection.Connection;
import pl.miberen.sdk.api.connection.ConnectionBuilder;
import pl.miberen.sdk.api.connection.DeviceDetails;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnDownloadResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.SelfTestData;
import pl.miberen.sdk.api.connection.calibration.CalibrationData;
import pl.miberen.sdk.api.connection.calibration.CalibrationProcedure;
import pl.miberen.sdk.api.connection.gateway.GatewayConnectionBuilder;
import pl.miberen.sdk.api.connection.nbiot.NBIoTConnectionBuilder;

public class ConnectionBuilderImpl implements ConnectionBuilder {
    private final Context context;
    private final ExecutorService executor;
    private final ConnectionFactory connectionFactory;
    private String deviceAddress;
    /**
     * Starts empty, and setEncryptionKey ignores null, so this field is never null. The operations
     * that take an explicit key argument do not read it.
     */
    private String encryptionKey = "";
    /**
     * Both callbacks start as no-op lambdas and their setters ignore null, so execute methods can
     * call them without null checks.
     */
    private OnProgressCallback progressCallback = progress -> {
        // no-op
    };
    private OnErrorCallback errorCallback = error -> {
        // no-op
    };

    /**
     * The Configuration supplies only the Android Context; the address is stored as given and is
     * not validated here.
     */
    public ConnectionBuilderImpl(final Configuration configuration, final String deviceAddress) {
        context = configuration.getContext();
        this.deviceAddress = deviceAddress;
        // A single-thread executor runs submitted tasks one at a time in submission order. It is
        // handed to the factory and later to gateway() and nbiot(), so all of them share that one
        // thread.
        executor = Executors.newSingleThreadExecutor();
        connectionFactory = new ConnectionFactory(context, executor);
    }

    @Override
    public Connection executeBootloaderExit(@NonNull final OnConnectionCompleteCallback callback) {
        try {
            // Uses neither a password nor the stored encryption key; only the address and the
            // callbacks reach the factory.
            return connectionFactory.connect(deviceAddress, callback, progressCallback, errorCallback);
        } catch (final Exception exception) {
            // The lambda implements Connection's single method by returning false, so the caller
            // gets a non-null Connection even when creation threw.
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeBootloaderUpdate(
            final int password,
            final InputStream encryptedDeviceFirmware,
            final InputStream bootloaderFirmware,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // The stream variant takes both the encrypted device firmware and the bootloader
            // firmware; the stored encryption key is not passed on.
            return connectionFactory.firmwareUpdateFromStreams(
                    deviceAddress,
                    password,
                    encryptedDeviceFirmware,
                    bootloaderFirmware,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeBootloaderUpdate(final int password, final File encryptedDeviceFirmware, @NonNull final OnConnectionCompleteCallback callback) {
        try {
            // The File variant takes only the encrypted device firmware, with no bootloader
            // firmware, through firmwareUpdate.
            return connectionFactory.firmwareUpdate(deviceAddress, password, encryptedDeviceFirmware, callback, progressCallback, errorCallback);
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeChangeName(
            final String deviceName,
            final int password,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // The new name and the password go to setSensorName together with the stored
            // encryption key.
            return connectionFactory.setSensorName(
                    deviceAddress,
                    deviceName,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeDisableEncryption(
            final int password,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // Disabling encryption is routed through pinConnect with the password and the
            // currently stored key.
            return connectionFactory.pinConnect(
                    deviceAddress,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeDownload(
            final int password,
            @NonNull final OnDownloadResultCallback callback
    ) {
        try {
            // Download results arrive through OnDownloadResultCallback rather than the completion
            // callback that most other operations use.
            return connectionFactory.downloadData(
                    deviceAddress,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeDownload(@NonNull final OnDownloadResultCallback callback) {
        // With no password given, Integer.MAX_VALUE (2147483647) is passed to the two-argument
        // overload, so the same factory path and error handling apply.
        return executeDownload(Integer.MAX_VALUE, callback);
    }

    @Override
    public Connection executeEnableEncryption(
            @NonNull final String key,
            final int password,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // Takes the new key as an argument rather than the stored encryptionKey field, so
            // setEncryptionKey has no effect on this call.
            return connectionFactory.enableDevice(
                    deviceAddress,
                    key,
                    password,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeEnterBootloader(@NonNull final String key, @NonNull final OnConnectionCompleteCallback callback) {
        try {
            // Like enabling encryption, this uses the key argument, not the stored field.
            return connectionFactory.enterBootloader(deviceAddress, key, callback, progressCallback, errorCallback);
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeGetBatteryStatistics(
            final int password,
            @NonNull final OnConnectionResultCallback<BatteryStatistics> callback
    ) {
        try {
            // Battery statistics are read with the password and the stored key, and the result
            // arrives typed as BatteryStatistics.
            return connectionFactory.readBatteryStatistics(
                    deviceAddress,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeGetCalibrationData(
            final int channelIndex,
            final int password,
            @NonNull final OnConnectionResultCallback<CalibrationData> callback
    ) {
        try {
            // The channel index is forwarded unchanged, with no range check here.
            return connectionFactory.readCalibrationData(
                    deviceAddress,
                    channelIndex,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeGetCompilationDate(@NonNull final OnConnectionResultCallback<String> callback) {
        try {
            // Needs no password: only the address, the stored key and the callbacks go to
            // readData, and the callback receives a String.
            return connectionFactory.readData(
                    deviceAddress,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeGetPulseCountConversionRatio(
            final int password,
            @NonNull final OnConnectionResultCallback<Integer> callback
    ) {
        try {
            // The ratio read here is delivered as an Integer through the result callback.
            return connectionFactory.readConversionRatio(
                    deviceAddress,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeGetSelfTestData(
            final int password,
            @NonNull final OnConnectionResultCallback<SelfTestData> callback
    ) {
        try {
            // Self-test data is read with the password and the stored key and delivered as
            // SelfTestData.
            return connectionFactory.readSelfTestData(
                    deviceAddress,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeReset(
            final int channelIndex,
            final int password,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // Reset is routed through the factory's configure method with the channel index, the
            // password and the stored key.
            return connectionFactory.configure(
                    deviceAddress,
                    channelIndex,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeResetBatteryStatistics(
            @NonNull final Date resetDate,
            final int password,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // The reset date is forwarded as given, together with the password and the stored key.
            return connectionFactory.resetBatteryStatistics(
                    deviceAddress,
                    resetDate,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeRestoreDefaults(
            final int password,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // Restoring defaults passes the password but not the stored encryption key.
            return connectionFactory.restoreDefaults(deviceAddress, password, callback, progressCallback, errorCallback);
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeSetCalibrationData(
            final int channelIndex,
            final CalibrationData calibrationData,
            final int password,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // Writes the given calibration data for one channel; calibrationData is not
            // null-checked here.
            return connectionFactory.writeCalibrationData(
                    deviceAddress,
                    channelIndex,
                    calibrationData,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeSetCalibrationDate(
            @NonNull final Date calibrationDate,
            final int password,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // The calibration date goes to syncTime; as with restoreDefaults, no encryption key is
            // passed.
            return connectionFactory.syncTime(
                    deviceAddress,
                    calibrationDate,
                    password,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeSetPulseCountConversionRatio(
            final int ratioNumerator,
            final int ratioDenominator,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // Takes a numerator and a denominator but no password; only the stored key goes with
            // them.
            return connectionFactory.setConversionRatio(
                    deviceAddress,
                    ratioNumerator,
                    ratioDenominator,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeSetRepairCounter(
            final int channelIndex,
            final int password,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // No encryption key is passed to repairCounter, only the channel index and the
            // password.
            return connectionFactory.repairCounter(deviceAddress, channelIndex, password, callback, progressCallback, errorCallback);
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeSetTxPowerLevel(
            @NonNull final DeviceDetails.TxPowerLevel level,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // The level enum is forwarded as is, and this operation takes no password.
            return connectionFactory.setTxPower(
                    deviceAddress,
                    level,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeStartCalibrationProcedure(
            final int channelIndex,
            final CalibrationProcedure calibrationProcedure,
            final int password,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // The procedure object and the channel index go to startCalibration unchanged, with
            // the password and the stored key.
            return connectionFactory.startCalibration(
                    deviceAddress,
                    channelIndex,
                    calibrationProcedure,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback
            );
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public Connection executeToggleBinaryLogic(
            final int channelIndex,
            final int password,
            @NonNull final OnConnectionCompleteCallback callback
    ) {
        try {
            // Toggling binary logic uses the same argument order as executeReset: address,
            // channel, password, key.
            return connectionFactory.toggleBinaryLogic(
                    deviceAddress,
                    channelIndex,
                    password,
                    encryptionKey,
                    callback,
                    progressCallback,
                    errorCallback);
        } catch (final Exception exception) {
            errorCallback.onError(exception);
            return () -> false;
        }
    }

    @Override
    public GatewayConnectionBuilder gateway() {
        // Returns a new builder on each call, seeded with the current key and callbacks. Setters
        // called on this builder afterwards do not reach it, because the values are passed into
        // its constructor.
        return new GatewayConnectionExecutor(
                context,
                executor,
                deviceAddress,
                encryptionKey,
                progressCallback,
                errorCallback
        );
    }

    @Override
    public NBIoTConnectionBuilder nbiot() {
        // Same hand-off as gateway(): a fresh NB-IoT builder that shares this builder's executor
        // and takes a snapshot of its address, key and callbacks.
        return new NbIotConnectionBuilderImpl(
                context,
                executor,
                deviceAddress,
                encryptionKey,
                progressCallback,
                errorCallback
        );
    }

    @Override
    public ConnectionBuilder setEncryptionKey(final String encryptionKey) {
        // A null key is ignored and the previous value kept, so passing null cannot clear a key
        // once it is set.
        if (encryptionKey != null) {
            this.encryptionKey = encryptionKey;
        }
        // Returns this so that calls can be chained before an execute method.
        return this;
    }

    @Override
    public ConnectionBuilder setErrorCallback(final OnErrorCallback errorCallback) {
        // Null is ignored, leaving the previous callback in place (initially the no-op).
        if (errorCallback != null) {
            this.errorCallback = errorCallback;
        }
        return this;
    }

    @Override
    public ConnectionBuilder setProgressCallback(final OnProgressCallback progressCallback) {
        // As with the other setters, null keeps the current callback.
        if (progressCallback != null) {
            this.progressCallback = progressCallback;
        }
        return this;
    }
}
