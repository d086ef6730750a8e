/*
 * Declares the callback-based operations the app runs against sensor and gateway devices over
 * Bluetooth, each aimed at one device address. scanForAll returns a BluetoothScanner that streams
 * found sensors. Every other method returns a BluetoothConnection, whose terminate() is the only
 * handle the caller keeps. Results reach the caller through onSuccess and failures through
 * onError, never as return values. The gateway methods and exitConfigurationMode take a String
 * password and no encryption key. Most of the rest take an Int password and often a key.
 */
package pl.miberen.logger.domain.device

import java.io.File
import java.io.InputStream
import java.util.Date
import pl.miberen.logger.domain.model.APNConfiguration
import pl.miberen.logger.domain.model.BatteryStatistics
import pl.miberen.logger.domain.model.CalibrationData
import pl.miberen.logger.domain.model.CalibrationProcedure
import pl.miberen.logger.domain.model.CellularStats
import pl.miberen.logger.domain.model.GatewayNetworkConfiguration
import pl.miberen.logger.domain.model.GatewayServerConfiguration
import pl.miberen.logger.domain.model.InstallationData
import pl.miberen.logger.domain.model.MeasurementBundle
import pl.miberen.logger.domain.model.NBIoTStats
import pl.miberen.logger.domain.model.SensorDetails
import pl.miberen.logger.domain.model.ServerConfiguration
import pl.miberen.logger.domain.model.Threshold
import pl.miberen.logger.domain.model.TokenMode
import pl.miberen.logger.domain.model.TransferLimitConfiguration
import pl.miberen.logger.domain.model.UpdateServerConfiguration

/**
 * onError is the last parameter of every method here. Kotlin's trailing-lambda syntax therefore
 * binds to onError, not onSuccess, so pass the callbacks by name. Where encryptionKey is String? a
 * caller may pass null. Where it is String, the compiler demands a key.
 */
interface DataService {
    /**
     * Keys are looked up by address; a missing address leaves only the default keys to try. Scan
     * failures go to onError, not to the returned scanner.
     */
    fun scanForAll(
        encryptionKeys: Map<String, String>,
        defaultEncryptionKeys: List<String>,
        onError: (Throwable) -> Unit,
    ): BluetoothScanner

    /**
     * Sensor details and measurement bundles arrive together as one Pair in a single onSuccess
     * call. onProgress gets a Pair<Int, Boolean>, and this interface gives no meaning to either
     * part.
     */
    fun connect(
        address: String,
        encryptionKey: String?,
        onProgress: (Pair<Int, Boolean>) -> Unit,
        onSuccess: (Pair<SensorDetails, List<MeasurementBundle>>) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * The star projection lets this one method accept a CalibrationProcedure of any type argument.
     * slot is passed separately from the procedure itself.
     */
    fun executeStartCalibrationProcedure(
        address: String, encryptionKey: String?, password: Int, slot: Int,
        calibrationProcedure: CalibrationProcedure<*>,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * Besides the password, reset takes an Int period. The key may be null.
     */
    fun reset(
        address: String, encryptionKey: String?, period: Int, password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * Unlike reset, this needs a non-null key. It delivers an InstallationData on success.
     */
    fun enterInstallationMode(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (InstallationData) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * This takes no encryption key at all, only the address and an Int password.
     */
    fun restoreDefaults(
        address: String, password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun setTime(
        address: String, encryptionKey: String, password: Int, time: Date,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * Like getCalibrationData and setCalibrationData, this addresses a slot by Int and accepts a
     * null key.
     */
    fun toggleBinaryLogic(
        address: String, encryptionKey: String?, password: Int, slot: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun getBatteryStatistics(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (BatteryStatistics) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * The Date passed here goes along with the reset request.
     */
    fun resetBatteryStatistics(
        address: String, encryptionKey: String?, password: Int, date: Date,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * Although it is not named as a gateway call, this takes a String password like the gateway
     * methods.
     */
    fun exitConfigurationMode(
        address: String, password: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun forceDataTransfer(
        address: String, encryptionKey: String, password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * Its List<String> result has the same shape setGatewayEncryptionKeys accepts. Each call
     * returns its own BluetoothConnection, so a read followed by a write uses two separate
     * handles.
     */
    fun getGatewayEncryptionKeys(
        address: String, password: String,
        onSuccess: (List<String>) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun getUpdateServerConfiguration(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (UpdateServerConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * This takes the same UpdateServerConfiguration type that getUpdateServerConfiguration
     * delivers, so a fetched value can be edited and written back.
     */
    fun setUpdateServerConfiguration(
        address: String, encryptionKey: String, password: Int, configuration: UpdateServerConfiguration,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * Thresholds come back keyed by Int. changeThresholds accepts the same Map<Int, Threshold>
     * shape.
     */
    fun getThresholds(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (Map<Int, Threshold>) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * The ratio is a raw Int, and this contract fixes no unit or range.
     * setPulseCountConversionRatio takes the same Int form.
     */
    fun getPulseCountConversionRatio(
        address: String, encryptionKey: String?, password: Int,
        onSuccess: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun getToken(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun getCellularStatistics(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (CellularStats) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * This pairs with setGatewayNetworkConfiguration, and both use the String password.
     */
    fun getGatewayNetworkConfiguration(
        address: String, password: String,
        onSuccess: (GatewayNetworkConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun setGatewayNetworkConfiguration(
        address: String, password: String, configuration: GatewayNetworkConfiguration,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * This is the only method that takes neither a password nor an encryption key, just the
     * address.
     */
    fun exitBootloader(
        address: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * The result is a bare Int. setTurnoffTime takes the same form as its time parameter.
     */
    fun getTurnoffTime(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun setGatewayEncryptionKeys(
        address: String, password: String, encryptionKeys: List<String>,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun getTransferLimit(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (TransferLimitConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * The result is a star-projected CalibrationData<*>, so callers must check its concrete type
     * before reading typed values.
     */
    fun getCalibrationData(
        address: String, encryptionKey: String?, password: Int, slot: Int,
        onSuccess: (CalibrationData<*>) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun getServerConfiguration(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (ServerConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun getGatewayServerConfiguration(
        address: String, password: String,
        onSuccess: (GatewayServerConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun setGatewayServerConfiguration(
        address: String, password: String, configuration: GatewayServerConfiguration,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * turnOffEncryption accepts a null key, while turnOnEncryption requires one.
     */
    fun turnOffEncryption(
        address: String, encryptionKey: String?, password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * The PLMN code travels as an Int both here and in setPlmnCode.
     */
    fun getPlmnCode(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun turnOnEncryption(
        address: String, encryptionKey: String, password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * The TransferLimitConfiguration written here is the same type getTransferLimit delivers.
     */
    fun setTransferLimit(
        address: String, encryptionKey: String, password: Int, transferLimitConfiguration: TransferLimitConfiguration,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun setMeasurementIntervalConfiguration(
        address: String, encryptionKey: String, password: Int, interval: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun getTokenMode(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (TokenMode) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * Star projection lets any CalibrationData be written to the given slot.
     */
    fun setCalibrationData(
        address: String, encryptionKey: String?, password: Int, slot: Int,
        calibrationData: CalibrationData<*>,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * Firmware updates and connect are the only operations with a progress callback. Here progress
     * is a single Int, and onSuccess comes before onProgress in the parameter list. This overload
     * reads the image from a File and takes no encryption key.
     */
    fun startFirmwareUpdate(
        address: String, password: Int, file: File,
        onSuccess: () -> Unit,
        onProgress: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * This overload reads the firmware and its info from two streams. Both are InputStream, so
     * swapping them still compiles, and only their position tells them apart.
     */
    fun startFirmwareUpdate(
        address: String, password: Int, firmwareInputStream: InputStream, firmwareInfoInputStream: InputStream,
        onSuccess: () -> Unit, onProgress: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun getNBIoTStatistics(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (NBIoTStats) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * The APN is exchanged as an APNConfiguration here and in setAPN.
     */
    fun getAPN(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (APNConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun setPlmnCode(
        address: String, encryptionKey: String, password: Int, code: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * The interval is a raw Int, and setMeasurementIntervalConfiguration takes the same form.
     */
    fun getMeasurementIntervalConfiguration(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun getAckInterval(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun setTurnoffTime(
        address: String, encryptionKey: String, password: Int, time: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * In the change* methods the new value comes before the password. In the set* methods the
     * password comes before the value. Keep this in mind when passing arguments by position.
     */
    fun changeTokenMode(
        address: String, encryptionKey: String, tokenMode: TokenMode, password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun setWatchdogSupervisionPeriod(
        address: String, encryptionKey: String, password: Int, period: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun setAckInterval(
        address: String, encryptionKey: String, password: Int, interval: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun setPulseCountConversionRatio(
        address: String, encryptionKey: String?, password: Int, conversionRatio: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun setAPN(
        address: String, encryptionKey: String, password: Int, apnConfiguration: APNConfiguration,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * changeName is the only change* method that accepts a null encryption key.
     */
    fun changeName(
        address: String, encryptionKey: String?, name: String, password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun changeToken(
        address: String, encryptionKey: String, token: String, password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun changeThresholds(
        address: String, encryptionKey: String, thresholds: Map<Int, Threshold>, password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    fun changeServerConfiguration(
        address: String, encryptionKey: String, serverConfiguration: ServerConfiguration, password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * password comes before newPassword and both are String, so a swapped pair still compiles.
     * Named arguments avoid that mistake.
     */
    fun changeGatewayPassword(
        address: String, password: String, newPassword: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection

    /**
     * The result is a raw Int. setWatchdogSupervisionPeriod takes the same Int form as its period.
     */
    fun getWatchdogSupervisionPeriod(
        address: String, encryptionKey: String, password: Int,
        onSuccess: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection
}
