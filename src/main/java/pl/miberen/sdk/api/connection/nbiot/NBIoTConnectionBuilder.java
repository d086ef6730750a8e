package pl.miberen.sdk.api.connection.nbiot;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Map;

import pl.miberen.sdk.api.connection.Connection;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.threshold.Threshold;

/**
 * Every method only builds a Connection for one NB-IoT command. Nothing is sent until the returned
 * Connection is connected, and an unused one should be disposed. Each call takes the
 * bluetoothSessionId of the session it runs in.
 */
public interface NBIoTConnectionBuilder {

    /**
     * Enters installation mode.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeEnterInstallationMode(int bluetoothSessionId,
                                            @NonNull OnConnectionResultCallback<InstallationData> onResultCallback);

    /**
     * Gets interval for sending measurements without changes.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetAckInterval(int bluetoothSessionId,
                                     @NonNull OnConnectionResultCallback<Integer> onResultCallback);

    /**
     * Get alarm thresholds for all available zones for this device.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetAlarmThresholds(int bluetoothSessionId,
                                         @NonNull OnConnectionResultCallback<Map<Integer, Threshold>> onResultCallback);

    /**
     * Gets APN configuration.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetApn(int bluetoothSessionId,
                             @NonNull OnConnectionResultCallback<ApnConfiguration> onResultCallback);

    /**
     * Get data related to current cellular state, connection statistics and errors.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetCellularStatistics(int bluetoothSessionId,
                                            @NonNull OnConnectionResultCallback<CellularStatistics> onResultCallback);

    /**
     * Gets PLMN configuration.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetPlmnCode(int bluetoothSessionId,
                                  @NonNull OnConnectionResultCallback<Integer> onResultCallback);

    /**
     * Gets interval for sending measurements even during no alarms.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetSendingInterval(int bluetoothSessionId,
                                         @NonNull OnConnectionResultCallback<Integer> onResultCallback);

    /**
     * Gets server configuration.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetServerConfiguration(int bluetoothSessionId,
                                             @NonNull OnConnectionResultCallback<ServerConfiguration> onResultCallback);

    /**
     * Gets device statistics.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetStatistics(int bluetoothSessionId,
                                    @NonNull OnConnectionResultCallback<Statistics> onResultCallback);

    /**
     * Gets device time.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetTimeInformation(int bluetoothSessionId,
                                         @NonNull OnConnectionResultCallback<TimeInformation> onResultCallback);

    /**
     * Gets transfer amount and timeout, after which the device stops sending
     * after last transfer limit event is detected.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetTransferLimit(int bluetoothSessionId,
                                       @NonNull OnConnectionResultCallback<TransferLimitConfiguration> onResultCallback);

    /**
     * Returns duration after which the device will turn to non-dormant state.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetTurnoffTime(int bluetoothSessionId,
                                     @NonNull OnConnectionResultCallback<Integer> onResultCallback);

    /**
     * Returns current device uuid.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetUUID(int bluetoothSessionId,
                              @NonNull OnConnectionResultCallback<String> onResultCallback);

    /**
     * Gets server configuration for firmware update.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetUpdateServerConfiguration(int bluetoothSessionId,
                                                   @NonNull OnConnectionResultCallback<UpdateServerConfiguration> onResultCallback);

    /**
     * Gets uuid configuration for current device.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetUuidConfiguration(int bluetoothSessionId,
                                           @NonNull OnConnectionResultCallback<UUIDConfiguration> onResultCallback);

    /**
     * Gets watchdog supervision period.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeGetWatchdogSupervisionPeriod(int bluetoothSessionId,
                                                   @NonNull OnConnectionResultCallback<Integer> onResultCallback);

    /**
     * Sets interval for sending measurements without changes.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetAckInterval(int ackInterval,
                                     int bluetoothSessionId,
                                     @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets alarm thresholds for all available zones for this device.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetAlarmThresholds(@NonNull Map<Integer, Threshold> alarmThresholds,
                                         int bluetoothSessionId,
                                         @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets APN configuration.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetApn(@NonNull ApnConfiguration apnConfiguration,
                             int bluetoothSessionId,
                             @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets PLMN configuration.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetPlmnCode(int plmnCode,
                                  int bluetoothSessionId,
                                  @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets interval for sending measurements even during no alarms.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetSendingInterval(int sendingInterval,
                                         int bluetoothSessionId,
                                         @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets server configuration.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetServerConfiguration(@NonNull ServerConfiguration serverConfiguration,
                                             int bluetoothSessionId,
                                             @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets system time for device.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetTime(@NonNull Date time,
                              int bluetoothSessionId,
                              @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets amount - and timeout after which the device stops sending
     * after last transfer limit event is detected.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetTransferLimit(@NonNull TransferLimitConfiguration transferLimitConfiguration,
                                       int bluetoothSessionId,
                                       @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets duration after which the device will turn to non-dormant state.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetTurnoffTime(int turnoffTime,
                                     int bluetoothSessionId,
                                     @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets current device uuid.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetUUID(@NonNull String uuid,
                              int bluetoothSessionId,
                              @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets server configuration for firmware update.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetUpdateServerConfiguration(@NonNull UpdateServerConfiguration serverConfiguration,
                                                   int bluetoothSessionId,
                                                   @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets uuid configuration for current device.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetUuidConfiguration(@NonNull UUIDConfiguration uuidConfiguration,
                                           int bluetoothSessionId,
                                           @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Sets watchdog supervision period.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeSetWatchdogSupervisionPeriod(int watchdogSupervisionPeriod,
                                                   int bluetoothSessionId,
                                                   @NonNull OnConnectionCompleteCallback completeCallback);

    /**
     * Initializes transfer.
     *
     * @return Connection instance to either connect or dispose.
     */
    Connection executeTriggerTransfer(int bluetoothSessionId,
                                      @NonNull OnConnectionCompleteCallback completeCallback);
}
