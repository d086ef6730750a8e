package pl.miberen.sdk.api.connection;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;
import java.util.Date;

import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.calibration.CalibrationData;
import pl.miberen.sdk.api.connection.calibration.CalibrationProcedure;
import pl.miberen.sdk.api.connection.gateway.GatewayConnectionBuilder;
import pl.miberen.sdk.api.connection.nbiot.NBIoTConnectionBuilder;

/**
 * Fluent builder: the set methods return the builder so they can be chained, and each execute call
 * starts one operation and returns its Connection handle.
 */
public interface ConnectionBuilder {

    /**
     * Set encryption key, used to encrypt communication between your application and the sensor
     * @param key key used for encryption
     * @return connection build object
     */
    ConnectionBuilder setEncryptionKey(String key);

    /**
     * Set on connection progress callback
     * @param progressCallback
     * @return connection build object
     */
    ConnectionBuilder setProgressCallback(OnProgressCallback progressCallback);

    /**
     * Set error callback. The callback is invoked when connection was failed to be established
     * @param errorCallback
     * @return
     */
    ConnectionBuilder setErrorCallback(OnErrorCallback errorCallback);

    /**
     * Rename the sensor
     * @param name new name for the sensor
     * @param timeoutInSeconds
     * @param onConnectionCompleteCallback
     * @return new connection to the listening device
     */
    Connection executeChangeName(String name, int timeoutInSeconds, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    /**
     * Execute restore defaults the sensor
     * @param timeoutInSeconds
     * @param onConnectionCompleteCallback
     * @return new connection to the listening device
     */

    Connection executeRestoreDefaults(int timeoutInSeconds, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    /**
     * Enable encryption on the sensor with the given key
     * @param key
     * @param timeout
     * @param onConnectionCompleteCallback
     * @return new connection to the listening device
     */
    Connection executeEnableEncryption(@NonNull String key, int timeout, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    /**
     * Disable encryption on the sensor
     * @param timeoutInSeconds
     * @param onConnectionCompleteCallback
     * @return new connection to the listening device
     */
    Connection executeDisableEncryption(int timeoutInSeconds, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    /**
     * Toggle the binary logic with the given index
     * @param logicIndex
     * @param timeoutInSeconds
     * @param onConnectionCompleteCallback
     * @return new connection to the listening device
     */
    Connection executeToggleBinaryLogic(int logicIndex, int timeoutInSeconds, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    /**
     * Set power level for transmission
     * @param txPowerLevel transmission power
     * @param onConnectionCompleteCallback
     * @return
     */
    Connection executeSetTxPowerLevel(@NonNull DeviceDetails.TxPowerLevel txPowerLevel, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    /**
     * Enable bootloader mode of the device
     * @param key
     * @param onConnectionCompleteCallback
     * @return
     */
    Connection executeEnterBootloader(@NonNull String key, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    /**
     * Execute update firmware from given file system path as bootloader update
     * @param timeoutInSeconds
     * @param firmwareFile
     * @param onConnectionCompleteCallback
     * @return
     */
    Connection executeBootloaderUpdate(int timeoutInSeconds, File firmwareFile, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    /**
     * Execute update firmware from given inputStream as bootloader update
     * @param timeoutInSeconds
     * @param firmwareInputStream
     * @param signatureInputStream
     * @param onConnectionCompleteCallback
     * @return
     */
    Connection executeBootloaderUpdate(int timeoutInSeconds, InputStream firmwareInputStream, InputStream signatureInputStream,
                                       @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);
    /**
     * Exit bootloader and go back to device mode.
     * @param onConnectionCompleteCallback
     * @return
     */
    Connection executeBootloaderExit(@NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    /**
     * Reset the sensor
     * @param resetType
     * @param timeoutInSeconds
     * @param onConnectionCompleteCallback
     * @return
     */
    Connection executeReset(int resetType, int timeoutInSeconds, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    /**
     * Set repair counter
     * @param timeoutInSeconds
     * @param repairCounter
     * @param onConnectionCompleteCallback
     * @return
     */
    Connection executeSetRepairCounter(int repairCounter ,int timeoutInSeconds, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);





    /**
     * Get self test data from the device
     * @param timeoutInSeconds
     * @param onConnectionResultCallback
     * @return
     */
    Connection executeGetSelfTestData(int timeoutInSeconds, @NonNull OnConnectionResultCallback<SelfTestData> onConnectionResultCallback);

    /**
        Download data batch
     */
    Connection executeDownload(@NonNull OnDownloadResultCallback onDownloadResultCallback);

    /**
     * Same as the overload above, with an explicit timeout in seconds.
     */
    Connection executeDownload(int timeoutInSeconds, @NonNull OnDownloadResultCallback onDownloadResultCallback);

    /**
     * Get firmware compilation date
     * @param onConnectionResultCallback
     * @return
     */
    Connection executeGetCompilationDate(@NonNull OnConnectionResultCallback<String> onConnectionResultCallback);

    /**
     * Set calibration date in device
     * @param date
     * @param timeoutInSeconds
     * @param onConnectionCompleteCallback
     * @return
     */
    Connection executeSetCalibrationDate(@NonNull Date date, int timeoutInSeconds, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);



    /**
     * Get calibration data
     * @param channel
     * @param timeoutInSeconds
     * @param onConnectionResultCallback
     * @return
     */
    Connection executeGetCalibrationData(int channel, int timeoutInSeconds, @NonNull OnConnectionResultCallback<CalibrationData> onConnectionResultCallback);

    /**
     * Set calibration data
     * @param timeoutInSeconds
     * @param calibrationData
     * @param channel
     * @param onConnectionCompleteCallback
     * @return
     */
    Connection executeSetCalibrationData(int timeoutInSeconds, CalibrationData calibrationData, int channel, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    /**
     * Start calibration procedure
     * @param channel
     * @param calibrationProcedure
     * @param timeoutInSeconds
     * @param onConnectionCompleteCallback
     * @return
     */
    Connection executeStartCalibrationProcedure(int channel, CalibrationProcedure calibrationProcedure, int timeoutInSeconds,   @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);



    //Battery
    Connection executeGetBatteryStatistics(int timeoutInSeconds, @NonNull OnConnectionResultCallback<BatteryStatistics> onConnectionResultCallback);
    /**
     * The timestamp passed here is the reset date stored with the statistics, as later returned by
     * getBatteryResetTimestamp.
     */
    Connection executeResetBatteryStatistics(@NonNull Date resetTimestamp, int timeoutInSeconds, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);

    //Pulse count
    Connection executeGetPulseCountConversionRatio(int timeoutInSeconds, @NonNull OnConnectionResultCallback<Integer> onConnectionResultCallback);
    /**
     * Timeout comes first and the ratio second, the reverse of executeSetRepairCounter.
     */
    Connection executeSetPulseCountConversionRatio(int timeoutInSeconds, int ratioInt, @NonNull OnConnectionCompleteCallback onConnectionCompleteCallback);


    /**
     * Gives access to the NB-IoT specific operations builder.
     */
    NBIoTConnectionBuilder nbiot();

    /**
     * Gives access to the gateway specific operations builder.
     */
    GatewayConnectionBuilder gateway();

}
