/*
 * Implements the NB-IoT connection builder by forwarding every request to an OperationFactory,
 * together with the stored device id, pin and shared progress and error callbacks. Each execute
 * method is either a read (retry count plus result callback) or a write (value, retry count,
 * completion callback). Any Exception thrown while the factory sets up the operation is reported
 * to errorCallback. The caller then gets a Connection lambda returning false instead of a live
 * one.
 */
package pl.miberen.sdk.connection.steps;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.Connection;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.ApnConfiguration;
import pl.miberen.sdk.api.connection.nbiot.CellularStatistics;
import pl.miberen.sdk.api.connection.nbiot.InstallationData;
import pl.miberen.sdk.api.connection.nbiot.NBIoTConnectionBuilder;
import pl.miberen.sdk.api.connection.nbiot.ServerConfiguration;
import pl.miberen.sdk.api.connection.nbiot.Statistics;
import pl.miberen.sdk.api.connection.nbiot.TimeInformation;
import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration;
import pl.miberen.sdk.api.connection.nbiot.UUIDConfiguration;
import pl.miberen.sdk.api.connection.nbiot.UpdateServerConfiguration;
import pl.miberen.sdk.api.threshold.Threshold;

class NbIotConnectionBuilderImpl implements NBIoTConnectionBuilder {

    /**
     * Device id and pin are fixed at construction and passed to every factory call, so one builder
     * instance always targets the same device with the same pin.
     */
    private final String deviceId, pin;
    private final OnProgressCallback progressCallback;
    private final OnErrorCallback errorCallback;
    /**
     * Created by this builder from the context and callback executor, so each builder instance
     * owns its own factory.
     */
    private final OperationFactory connectionFactory;

    /**
     * Stores id as deviceId and builds the factory immediately, so a failure in OperationFactory's
     * constructor surfaces here rather than in an execute method's catch block.
     */
    NbIotConnectionBuilderImpl(Context context, ExecutorService callbackExecutor, String id, String pin, OnProgressCallback progressCallback, OnErrorCallback errorCallback) {
        this.deviceId = id;
        this.pin = pin;
        this.progressCallback = progressCallback;
        // Every catch block calls errorCallback, so a null value here turns any setup failure into
        // a NullPointerException.
        this.errorCallback = errorCallback;
        this.connectionFactory = new OperationFactory(context, callbackExecutor);
    }

    /**
     * The second factory argument is the installation-mode interval rather than a retry count,
     * unlike every other read method below.
     */
    @Override
    public Connection executeEnterInstallationMode(int emptyInstallationModeInterval, @NonNull OnConnectionResultCallback<InstallationData> listener) {
        try {
            return connectionFactory.enterInstallationMode(deviceId, emptyInstallationModeInterval, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            // The error goes only to errorCallback; the listener is never called on this path.
            errorCallback.onError(e);
            // The lambda compiles as a Connection because that type has one abstract method
            // returning boolean, and every execute method returns this same placeholder on
            // failure.
            return () -> false;
        }
    }

    /**
     * Reads the ack interval through readAckInterval; the Integer result reaches callback, while
     * progress goes to the builder-wide progressCallback.
     */
    @Override
    public Connection executeGetAckInterval(int retryCount, @NonNull OnConnectionResultCallback<Integer> callback) {
        try {
            return connectionFactory.readAckInterval(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * Thresholds arrive as a Map keyed by Integer through readAlarmThresholds; setup failures
     * return the false-returning placeholder instead.
     */
    @Override
    public Connection executeGetAlarmThresholds(int retryCount, @NonNull OnConnectionResultCallback<Map<Integer, Threshold>> callback) {
        try {
            return connectionFactory.readAlarmThresholds(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * Delegates to readApn; the ApnConfiguration reaches callback only if setup succeeds,
     * otherwise errorCallback alone is notified.
     */
    @Override
    public Connection executeGetApn(int retryCount, @NonNull OnConnectionResultCallback<ApnConfiguration> callback) {
        try {
            return connectionFactory.readApn(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * Cellular statistics come from readCellularStatistics, a different factory method from the
     * general readStatistics used by executeGetStatistics.
     */
    @Override
    public Connection executeGetCellularStatistics(int retryCount, @NonNull OnConnectionResultCallback<CellularStatistics> callback) {
        try {
            return connectionFactory.readCellularStatistics(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The PLMN code is read as an Integer through readPlmnCode with the given retry count.
     */
    @Override
    public Connection executeGetPlmnCode(int retryCount, @NonNull OnConnectionResultCallback<Integer> callback) {
        try {
            return connectionFactory.readPlmnCode(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The sending interval maps to the factory's readMeasurementInterval, just as
     * executeSetSendingInterval pairs with setMeasurementInterval.
     */
    @Override
    public Connection executeGetSendingInterval(int retryCount, @NonNull OnConnectionResultCallback<Integer> callback) {
        try {
            return connectionFactory.readMeasurementInterval(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * Server configuration is read through readServerConfiguration; the update server has its own
     * separate pair of methods further down.
     */
    @Override
    public Connection executeGetServerConfiguration(int retryCount, @NonNull OnConnectionResultCallback<ServerConfiguration> callback) {
        try {
            return connectionFactory.readServerConfiguration(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * General statistics come through readStatistics; a thrown Exception, checked or runtime, is
     * caught and routed to errorCallback.
     */
    @Override
    public Connection executeGetStatistics(int retryCount, @NonNull OnConnectionResultCallback<Statistics> callback) {
        try {
            return connectionFactory.readStatistics(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * Time information maps to the factory's readTime, which is the read counterpart of
     * executeSetTime.
     */
    @Override
    public Connection executeGetTimeInformation(int retryCount, @NonNull OnConnectionResultCallback<TimeInformation> callback) {
        try {
            return connectionFactory.readTime(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The transfer limit is read via readTransferLimitConfiguration and written by
     * executeSetTransferLimit.
     */
    @Override
    public Connection executeGetTransferLimit(int retryCount, @NonNull OnConnectionResultCallback<TransferLimitConfiguration> callback) {
        try {
            return connectionFactory.readTransferLimitConfiguration(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The turn-off time comes back as an Integer from readTurnoffTime.
     */
    @Override
    public Connection executeGetTurnoffTime(int retryCount, @NonNull OnConnectionResultCallback<Integer> callback) {
        try {
            return connectionFactory.readTurnoffTime(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The UUID is returned as a String by readUuid; the structured UUID configuration uses
     * executeGetUuidConfiguration instead.
     */
    @Override
    public Connection executeGetUUID(int retryCount, @NonNull OnConnectionResultCallback<String> callback) {
        try {
            return connectionFactory.readUuid(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * Update server configuration is read via readUpdateServerConfiguration, separate from the
     * main server configuration read.
     */
    @Override
    public Connection executeGetUpdateServerConfiguration(int retryCount, @NonNull OnConnectionResultCallback<UpdateServerConfiguration> callback) {
        try {
            return connectionFactory.readUpdateServerConfiguration(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * UUID configuration maps to readCustomUuidConfiguration, and its write maps to
     * setCustomUuidConfiguration.
     */
    @Override
    public Connection executeGetUuidConfiguration(int retryCount, @NonNull OnConnectionResultCallback<UUIDConfiguration> callback) {
        try {
            return connectionFactory.readCustomUuidConfiguration(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The watchdog supervision period is read as an Integer via readWatchdogSupervisionPeriod.
     */
    @Override
    public Connection executeGetWatchdogSupervisionPeriod(int retryCount, @NonNull OnConnectionResultCallback<Integer> callback) {
        try {
            return connectionFactory.readWatchdogSupervisionPeriod(deviceId, retryCount, pin, callback, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * Writes follow one argument order: device id, new value, retry count, pin, listener, then the
     * progress and error callbacks.
     */
    @Override
    public Connection executeSetAckInterval(int ackInterval, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setAckInterval(deviceId, ackInterval, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The threshold map is handed to setAlarmThresholds as given; this builder does no checking of
     * its own.
     */
    @Override
    public Connection executeSetAlarmThresholds(@NonNull Map<Integer, Threshold> alarmThresholds, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setAlarmThresholds(deviceId, alarmThresholds, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * ApnConfiguration is passed to setApn unchanged; completion is signalled through listener,
     * and setup failures through errorCallback.
     */
    @Override
    public Connection executeSetApn(@NonNull ApnConfiguration apnConfiguration, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setApn(deviceId, apnConfiguration, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The PLMN code goes to setPlmnCode as a plain int, with no range check here.
     */
    @Override
    public Connection executeSetPlmnCode(int plmnCode, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setPlmnCode(deviceId, plmnCode, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * measurementInterval is passed to the factory's setMeasurementInterval, the write paired with
     * executeGetSendingInterval.
     */
    @Override
    public Connection executeSetSendingInterval(int measurementInterval, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setMeasurementInterval(deviceId, measurementInterval, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * ServerConfiguration is forwarded unchanged to setServerConfiguration.
     */
    @Override
    public Connection executeSetServerConfiguration(@NonNull ServerConfiguration serverConfiguration, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setServerConfiguration(deviceId, serverConfiguration, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The Date is forwarded to setTime; this builder does no conversion.
     */
    @Override
    public Connection executeSetTime(@NonNull Date date, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setTime(deviceId, date, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * TransferLimitConfiguration goes to setTransferLimitConfiguration with the same retry and
     * callback wiring as the other writes.
     */
    @Override
    public Connection executeSetTransferLimit(@NonNull TransferLimitConfiguration transferLimitConfiguration, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setTransferLimitConfiguration(deviceId, transferLimitConfiguration, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The turn-off time is forwarded to setTurnoffTime as an int.
     */
    @Override
    public Connection executeSetTurnoffTime(int turnoffTime, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setTurnoffTime(deviceId, turnoffTime, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The UUID string goes to setUuid; this builder does not check its format.
     */
    @Override
    public Connection executeSetUUID(@NonNull String uuid, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setUuid(deviceId, uuid, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * Update server configuration is forwarded to setUpdateServerConfiguration.
     */
    @Override
    public Connection executeSetUpdateServerConfiguration(@NonNull UpdateServerConfiguration updateServerConfiguration, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setUpdateServerConfiguration(deviceId, updateServerConfiguration, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * UUIDConfiguration is forwarded to setCustomUuidConfiguration.
     */
    @Override
    public Connection executeSetUuidConfiguration(@NonNull UUIDConfiguration uuidConfiguration, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setCustomUuidConfiguration(deviceId, uuidConfiguration, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * The watchdog period is forwarded to setWatchdogSupervisionPeriod as an int.
     */
    @Override
    public Connection executeSetWatchdogSupervisionPeriod(int watchdogSupervisionPeriod, int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.setWatchdogSupervisionPeriod(deviceId, watchdogSupervisionPeriod, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

    /**
     * Carries no value: triggerMeasurementsTransfer receives only the device id, retry count, pin
     * and callbacks.
     */
    @Override
    public Connection executeTriggerTransfer(int retryCount, @NonNull OnConnectionCompleteCallback listener) {
        try {
            return connectionFactory.triggerMeasurementsTransfer(deviceId, retryCount, pin, listener, progressCallback, errorCallback);
        } catch (Exception e) {
            errorCallback.onError(e);
            return () -> false;
        }
    }

}
