/*
 * Adapts the domain DataService interface to the Miberen Bluetooth SDK. Each device operation
 * takes a ConnectionBuilder for the target address, sets the encryption key when the operation has
 * one, and installs an error callback that turns SDK exceptions into domain exceptions through
 * mapException. It then switches to the nbiot or gateway command set where needed, starts exactly
 * one execute call with a callback object wrapping the caller's lambda, and wraps the returned SDK
 * connection in AndroidBluetoothConnection. The builder for the most recent address is kept in
 * connectionBuilder and lastAddress, shared by every connection method, so one call's address
 * affects whether the next call reuses or rebuilds. Domain models are converted to SDK types by
 * mapper objects before sending, and scanForAll separately reconfigures the injected
 * ScannerBuilder on every call.
 */
package pl.miberen.logger.device.service

import java.io.File
import java.io.InputStream
import java.util.Date
import javax.inject.Inject
import pl.miberen.logger.domain.InvalidPasswordException
import pl.miberen.logger.domain.device.BluetoothConnection
import pl.miberen.logger.domain.device.BluetoothScanner
import pl.miberen.logger.domain.device.DataService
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
import pl.miberen.sdk.Miberen
import pl.miberen.sdk.api.connection.ConnectionBuilder
import pl.miberen.sdk.api.connection.nbiot.ApnConfiguration
import pl.miberen.sdk.api.scan.ScanCycle
import pl.miberen.sdk.api.scan.ScanMode
import pl.miberen.sdk.api.scan.ScannerBuilder
import pl.miberen.sdk.exceptions.BluetoothDisabledException
import pl.miberen.sdk.exceptions.InvalidGatewayPasswordException
import pl.miberen.sdk.exceptions.InvalidInputException
import pl.miberen.sdk.exceptions.InvalidManufacturerKeyException
import pl.miberen.sdk.exceptions.InvalidPinException
import pl.miberen.sdk.exceptions.LocationDisabledException
import pl.miberen.sdk.exceptions.MissingLocationPermissionException
import pl.miberen.sdk.exceptions.UnsupportedCommandException

/**
 * Gets the SDK ScannerBuilder through injection and keeps that one instance for its lifetime, so
 * settings applied in scanForAll stay on it between scans.
 */
internal class AndroidDataService @Inject constructor(private val scannerBuilder: ScannerBuilder) : DataService {
    /**
     * Builder for the device in lastAddress. It is assigned only in the new-address branch of
     * getConnectionBuilder and read back in the reuse branch.
     */
    private lateinit var connectionBuilder: ConnectionBuilder
    /**
     * Address that connectionBuilder was created for. Comparing an incoming address with it picks
     * reuse or rebuild, and changeGatewayPassword clears it so that the same address is rebuilt
     * after a password change.
     */
    private var lastAddress: String = ""
    /**
     * Reuses one builder while calls keep targeting the same address. On reuse the same object
     * comes back with the default progress and error callbacks put back, so a handler from an
     * earlier operation does not fire for the next one. A new address gets a fresh builder from
     * Miberen.connect, and that branch does not set the default callbacks. Only one address is
     * remembered, so alternating between two devices builds a new builder on every call.
     */
    private fun getConnectionBuilder(address: String): ConnectionBuilder = if (address != lastAddress) {
        // Replaces the cached builder, so the previous device's builder is no longer reachable
        // from this class.
        connectionBuilder = Miberen.connect(address)
        // Stored right after the builder, so when this branch returns both fields describe the
        // same device.
        lastAddress = address
        // This branch hands back the fresh builder as Miberen.connect produced it; every caller
        // then installs its own error callback on top.
        connectionBuilder
    } else
        connectionBuilder.setProgressCallback(OnProgressCallbackAdapter(DoNothingInt))
            .setErrorCallback(OnErrorCallbackAdapter(DoNothingThrowable))

    /**
     * Translates SDK exceptions into the domain layer's types so that callers of DataService need
     * no SDK imports. Two SDK types collapse into one domain type: both InvalidPinException and
     * InvalidManufacturerKeyException become the domain InvalidPinException, so onError cannot
     * tell them apart. Only InvalidInputException carries its message across. Anything not listed,
     * such as an IOException, is returned unchanged.
     */
    private fun mapException(throwable: Throwable) = when (throwable) {
        is InvalidPinException -> pl.miberen.logger.domain.InvalidPinException()
        is InvalidManufacturerKeyException -> pl.miberen.logger.domain.InvalidPinException()
        is MissingLocationPermissionException -> pl.miberen.logger.domain.MissingLocationPermissionException()
        is LocationDisabledException -> pl.miberen.logger.domain.LocationDisabledException()
        is BluetoothDisabledException -> pl.miberen.logger.domain.BluetoothDisabledException()
        is InvalidGatewayPasswordException -> InvalidPasswordException()
        is InvalidInputException -> pl.miberen.logger.domain.InvalidInputException(throwable.message)
        is UnsupportedCommandException -> pl.miberen.logger.domain.UnsupportedCommandException()
        else -> throwable
    }

    /**
     * Gateway operation in which the current password string serves as the builder's encryption
     * key. The completion lambda is passed inline rather than through a callback class.
     */
    override fun changeGatewayPassword(
        address: String,
        password: String,
        newPassword: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(password)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .gateway()
        .executeSetPassword(newPassword) {
            // onSuccess runs before lastAddress is cleared, so a call for the same address made
            // synchronously inside onSuccess still takes the reuse branch and gets the builder
            // keyed with the old password.
            onSuccess()
            // force a new connection builder after the password change
            lastAddress = ""
        }
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Sent without nbiot() or gateway(), and the nullable encryptionKey goes to setEncryptionKey
     * as given. Like every method here, setErrorCallback comes after getConnectionBuilder, because
     * the reuse branch installs a do-nothing error handler that would otherwise replace the
     * caller's.
     */
    override fun changeName(
        address: String,
        encryptionKey: String?,
        name: String,
        password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeChangeName(name, password, ChangeNameCompleteCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The domain ServerConfiguration is converted by ServerConfigurationMapper before sending on
     * the nbiot command set. The Int password is the device command password, separate from the
     * encryption key.
     */
    override fun changeServerConfiguration(
        address: String,
        encryptionKey: String,
        serverConfiguration: ServerConfiguration, password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetServerConfiguration(
            ServerConfigurationMapper.map(serverConfiguration),
            password,
            ChangeServerConfigurationCompleteCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * mapValues keeps every slot key and converts only the Threshold values. For example, {1: a,
     * 3: b} is sent as {1: map(a), 3: map(b)}, and an empty map is sent empty. The lambda
     * parameter named thresholds is a single value and shadows the method's map parameter.
     */
    override fun changeThresholds(
        address: String,
        encryptionKey: String,
        thresholds: Map<Int, Threshold>,
        password: Int,
        onSuccess: () -> Unit, onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetAlarmThresholds(
            thresholds.mapValues { (_, thresholds) -> ThresholdMapper.map(thresholds) },
            password,
            ChangeThresholdsCompleteCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The token string is passed unchanged to the SDK's executeSetUUID.
     */
    override fun changeToken(
        address: String,
        encryptionKey: String,
        token: String, password: Int,
        onSuccess: () -> Unit, onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetUUID(
            token,
            password,
            ChangeTokenCompleteCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The domain TokenMode is converted by TokenModeMapper and written with
     * executeSetUuidConfiguration, the counterpart of getTokenMode.
     */
    override fun changeTokenMode(
        address: String,
        encryptionKey: String, tokenMode: TokenMode,
        password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetUuidConfiguration(
            TokenModeMapper.map(tokenMode),
            password,
            ChangeTokenModeCompleteCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The download session that yields the sensor details and the measurement list. The progress
     * callback is set after getConnectionBuilder because the reuse branch resets it to do nothing.
     * onProgress is passed both to the progress callback and to the download result callback, so
     * progress reports can come from either.
     */
    override fun connect(
        address: String,
        encryptionKey: String?,
        onProgress: (Pair<Int, Boolean>) -> Unit,
        onSuccess: (Pair<SensorDetails, List<MeasurementBundle>>) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .setProgressCallback(ConnectProgressCallback(onProgress))
        .executeDownload(ConnectDownloadResultCallback(onProgress, onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * On success onSuccess receives the InstallationData built by
     * EnterInstallationModeResultCallback.
     */
    override fun enterInstallationMode(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (InstallationData) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeEnterInstallationMode(
            password,
            EnterInstallationModeResultCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Sent on the base command set with a nullable key. CalibrationDataMapper converts the
     * CalibrationProcedure for the given slot, and the password comes after the slot and data in
     * the SDK call.
     */
    override fun executeStartCalibrationProcedure(
        address: String,
        encryptionKey: String?,
        password: Int,
        slot: Int,
        calibrationProcedure: CalibrationProcedure<*>,
        onSuccess: () -> Unit, onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeStartCalibrationProcedure(
            slot,
            CalibrationDataMapper.map(calibrationProcedure),
            password,
            ExecuteStartCalibrationProcedureCompleteCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Sets neither an encryption key nor a command set, so only the address and the error handler
     * are configured before executeBootloaderExit.
     */
    override fun exitBootloader(
        address: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeBootloaderExit(ExitBootloaderCompleteCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Gateway operation; as in the other gateway methods, the password string is used as the
     * encryption key.
     */
    override fun exitConfigurationMode(
        address: String,
        password: String,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(password)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .gateway()
        .executeExitConfigurationMode(ExitConfigurationModeCompleteCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Starts an on-demand transfer through nbiot executeTriggerTransfer and reports success with
     * no value.
     */
    override fun forceDataTransfer(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeTriggerTransfer(
            password,
            ForceDataTransferCompleteCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The result reaches onSuccess as a domain APNConfiguration, and setAPN writes the same model
     * back.
     */
    override fun getAPN(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (APNConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetApn(
            password,
            GetApnResultCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * onSuccess receives the interval as a raw Int with no conversion in this class;
     * setAckInterval sends the same kind of value.
     */
    override fun getAckInterval(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetAckInterval(
            password,
            GetAckIntervalResultCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Sent on the base command set rather than nbiot, even though the key is non-null here.
     */
    override fun getBatteryStatistics(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (BatteryStatistics) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeGetBatteryStatistics(password, GetBatteryStatisticsResultCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * onError is handed to GetCalibrationDataResultCallback as it is, so an error that callback
     * reports directly does not pass through mapException, unlike errors from the builder's error
     * callback.
     */
    override fun getCalibrationData(
        address: String,
        encryptionKey: String?,
        password: Int,
        slot: Int,
        onSuccess: (CalibrationData<*>) -> Unit, onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeGetCalibrationData(
            slot,
            password,
            GetCalibrationDataResultCallback(onSuccess, onError),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * nbiot read whose result callback delivers a domain CellularStats.
     */
    override fun getCellularStatistics(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (CellularStats) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetCellularStatistics(password, GetCellularStatisticsResultCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Gateway read that delivers the configured encryption keys as a list of strings;
     * setGatewayEncryptionKeys writes such a list.
     */
    override fun getGatewayEncryptionKeys(
        address: String,
        password: String,
        onSuccess: (List<String>) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(password)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .gateway()
        .executeGetEncryptionConfiguration(GetGatewayEncryptionKeysResultCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Gateway read paired with setGatewayNetworkConfiguration.
     */
    override fun getGatewayNetworkConfiguration(
        address: String,
        password: String,
        onSuccess: (GatewayNetworkConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(password)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .gateway()
        .executeGetNetworkConfiguration(GetGatewayNetworkConfigurationResultCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Gateway read paired with setGatewayServerConfiguration. It uses the gateway command set,
     * unlike getServerConfiguration, which uses nbiot.
     */
    override fun getGatewayServerConfiguration(
        address: String,
        password: String,
        onSuccess: (GatewayServerConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(password)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .gateway()
        .executeGetServerConfiguration(GetGatewayServerConfigurationResultCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Reads through the SDK's executeGetSendingInterval; the domain name and the SDK name differ
     * for the same value.
     */
    override fun getMeasurementIntervalConfiguration(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetSendingInterval(
            password,
            GetMeasurementIntervalConfigurationResultCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * nbiot statistics read whose result callback delivers a domain NBIoTStats.
     */
    override fun getNBIoTStatistics(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (NBIoTStats) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetStatistics(password, GetNBIoTStatisticsResultCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The PLMN code arrives as a plain Int and setPlmnCode sends the same type.
     */
    override fun getPlmnCode(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetPlmnCode(password, GetPlmnCodeResultCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Base command set with a nullable key, like the other pulse-count and calibration calls.
     */
    override fun getPulseCountConversionRatio(
        address: String,
        encryptionKey: String?, password: Int,
        onSuccess: (Int) -> Unit, onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeGetPulseCountConversionRatio(
            password,
            GetPulseCountConversionRatioResultCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * nbiot read whose result callback delivers a domain ServerConfiguration;
     * changeServerConfiguration is the write side.
     */
    override fun getServerConfiguration(
        address: String,
        encryptionKey: String, password: Int,
        onSuccess: (ServerConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetServerConfiguration(
            password,
            GetServerConfigurationResultCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * GetThresholdsResultCallback yields a slot-keyed map in the same shape that changeThresholds
     * sends.
     */
    override fun getThresholds(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (Map<Int, Threshold>) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetAlarmThresholds(
            password,
            GetThresholdsResultCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Read with executeGetUUID, the counterpart of changeToken.
     */
    override fun getToken(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (String) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetUUID(
            password,
            TokenConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Read with executeGetUuidConfiguration, the counterpart of changeTokenMode.
     */
    override fun getTokenMode(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (TokenMode) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetUuidConfiguration(password, TokenModeConnectionCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * nbiot read whose result callback delivers a domain TransferLimitConfiguration.
     */
    override fun getTransferLimit(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (TransferLimitConfiguration) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetTransferLimit(password, TransferLimitConnectionCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Delivers the turn-off time as an Int with no conversion in this class.
     */
    override fun getTurnoffTime(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetTurnoffTime(password, TurnoffTimeConnectionCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * nbiot read whose result callback delivers a domain UpdateServerConfiguration.
     */
    override fun getUpdateServerConfiguration(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (UpdateServerConfiguration) -> Unit, onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetUpdateServerConfiguration(
            password,
            UpdateServerConfigurationConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Delivers the watchdog period as an Int with no conversion in this class.
     */
    override fun getWatchdogSupervisionPeriod(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeGetWatchdogSupervisionPeriod(
            password,
            WatchdogSupervisionPeriodConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * period comes before password in the SDK call, and both are passed through unchanged.
     */
    override fun reset(
        address: String, encryptionKey: String?, period: Int,
        password: Int,
        onSuccess: () -> Unit, onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeReset(period, password, ResetConnectionCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The Date is passed to the SDK unchanged, ahead of the password.
     */
    override fun resetBatteryStatistics(
        address: String, encryptionKey: String?,
        password: Int, date: Date,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeResetBatteryStatistics(
            date,
            password,
            ResetBatteryStatisticsConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Sets no encryption key, so only the address, the error handler and the password configure
     * this call.
     */
    override fun restoreDefaults(
        address: String,
        password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeRestoreDefaults(
            password,
            RestoreDefaultsConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Does not use getConnectionBuilder, so lastAddress and connectionBuilder stay untouched.
     * Every call reconfigures the single injected scannerBuilder and builds a new scanner from it.
     */
    override fun scanForAll(
        encryptionKeys: Map<String, String>,
        defaultEncryptionKeys: List<String>,
        onError: (Throwable) -> Unit,
    ): BluetoothScanner = with(scannerBuilder) {
        // Each call replaces the error callback that the previous scanForAll call set on the
        // shared builder. Scan errors go through mapException like connection errors.
        setErrorCallback { throwable -> onError(mapException(throwable)) }
        // Requests the SDK's low-latency Bluetooth scan mode.
        setScanMode(ScanMode.SCAN_MODE_LOW_LATENCY)
        // Requests continuous scanning rather than a bounded cycle.
        setScanCycle(ScanCycle.CONTINUOUS)
        // The address-keyed map is passed to the SDK unchanged.
        setEncryptionKeys(encryptionKeys)
        // Replaces the default key list set by any earlier scan.
        setDefaultEncryptionKeys(defaultEncryptionKeys)
        // The value 10 is passed as it is; its unit is defined by ScannerBuilder.
        setCallbacksInterval(10)
        // build() is the last expression of the with block, so its result is what let wraps in
        // AndroidBluetoothScanner.
        build()
    }.let { scanner -> AndroidBluetoothScanner(scanner) }

    /**
     * The domain APNConfiguration is converted inline into the SDK's ApnConfiguration, copying
     * only isAutomatic and apn.
     */
    override fun setAPN(
        address: String, encryptionKey: String,
        password: Int, apnConfiguration: APNConfiguration, onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetApn(
            ApnConfiguration(apnConfiguration.isAutomatic, apnConfiguration.apn),
            password,
            SetAPNConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The interval is sent first and the password second, with no range check in this class.
     */
    override fun setAckInterval(
        address: String, encryptionKey: String, password: Int, interval: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetAckInterval(
            interval,
            password,
            SetAckIntervalConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Uses the same CalibrationDataMapper.map name as the calibration procedure call, here applied
     * to CalibrationData, before writing to the given slot.
     */
    override fun setCalibrationData(
        address: String,
        encryptionKey: String?,
        password: Int,
        slot: Int,
        calibrationData: CalibrationData<*>,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeSetCalibrationData(
            slot,
            CalibrationDataMapper.map(calibrationData),
            password,
            SetCalibrationDataConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The key list is sent unchanged, and an empty list is passed through as is.
     */
    override fun setGatewayEncryptionKeys(
        address: String,
        password: String,
        encryptionKeys: List<String>,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(password)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .gateway()
        .executeSetEncryptionConfiguration(
            encryptionKeys,
            SetGatewayEncryptionKeysConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * GatewayMapper converts the network configuration; the same mapper name also serves the
     * server configuration below.
     */
    override fun setGatewayNetworkConfiguration(
        address: String,
        password: String,
        configuration: GatewayNetworkConfiguration,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(password)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .gateway()
        .executeSetNetworkConfiguration(
            GatewayMapper.map(configuration),
            SetGatewayNetworkConfigurationConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * GatewayMapper converts the server configuration before executeSetServerConfiguration on the
     * gateway command set.
     */
    override fun setGatewayServerConfiguration(
        address: String,
        password: String,
        configuration: GatewayServerConfiguration,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(password)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .gateway()
        .executeSetServerConfiguration(
            GatewayMapper.map(configuration),
            SetGatewayServerConfigurationConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Writes through the SDK's executeSetSendingInterval, matching
     * getMeasurementIntervalConfiguration.
     */
    override fun setMeasurementIntervalConfiguration(
        address: String,
        encryptionKey: String,
        password: Int,
        interval: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetSendingInterval(
            interval,
            password,
            SetMeasurementIntervalConfigurationConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The code is sent first and the password second, both as Ints.
     */
    override fun setPlmnCode(
        address: String,
        encryptionKey: String,
        password: Int,
        code: Int,
        onSuccess: () -> Unit, onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetPlmnCode(
            code,
            password,
            SetPlmnCodeConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Base command set with a nullable key; the ratio is sent ahead of the password.
     */
    override fun setPulseCountConversionRatio(
        address: String, encryptionKey: String?,
        password: Int, conversionRatio: Int, onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeSetPulseCountConversionRatio(
            conversionRatio,
            password,
            SetPulseCountConversionRatioConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The Date is passed straight to nbiot executeSetTime, with no time-zone handling in this
     * class.
     */
    override fun setTime(
        address: String,
        encryptionKey: String,
        password: Int,
        time: Date,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetTime(time, password, SetTimeConnectionCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * TransferLimitConfigurationMapper converts the domain model before sending.
     */
    override fun setTransferLimit(
        address: String, encryptionKey: String, password: Int,
        transferLimitConfiguration: TransferLimitConfiguration,
        onSuccess: () -> Unit, onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetTransferLimit(
            TransferLimitConfigurationMapper.map(transferLimitConfiguration),
            password,
            SetTransferLimitConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The time is an Int sent unchanged ahead of the password.
     */
    override fun setTurnoffTime(
        address: String,
        encryptionKey: String,
        password: Int,
        time: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetTurnoffTime(
            time,
            password,
            SetTurnoffTimeConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * UpdateServerMapper converts the configuration; getUpdateServerConfiguration returns the
     * domain form.
     */
    override fun setUpdateServerConfiguration(
        address: String, encryptionKey: String,
        password: Int, configuration: UpdateServerConfiguration,
        onSuccess: () -> Unit, onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetUpdateServerConfiguration(
            UpdateServerMapper.map(configuration),
            password,
            SetUpdateServerConfigurationConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The period is an Int sent unchanged ahead of the password.
     */
    override fun setWatchdogSupervisionPeriod(
        address: String, encryptionKey: String,
        password: Int, period: Int,
        onSuccess: () -> Unit, onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .nbiot()
        .executeSetWatchdogSupervisionPeriod(
            period,
            password,
            SetWatchdogSupervisionPeriodConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Stream-based firmware update that sets no encryption key and installs its progress callback
     * after getConnectionBuilder so the reuse reset cannot remove it. The firmware and
     * firmware-info streams go to the SDK in that order, and this class neither closes nor reads
     * them.
     */
    override fun startFirmwareUpdate(
        address: String,
        password: Int,
        firmwareInputStream: InputStream,
        firmwareInfoInputStream: InputStream,
        onSuccess: () -> Unit,
        onProgress: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .setProgressCallback(StartFirmwareUpdateFirstProgressCallback(onProgress))
        .executeBootloaderUpdate(
            password,
            firmwareInputStream,
            firmwareInfoInputStream,
            StartFirmwareUpdateFirstCompleteCallback(onSuccess),
        ).let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * Acts on one slot given by its index, on the base command set.
     */
    override fun toggleBinaryLogic(
        address: String,
        encryptionKey: String?,
        password: Int,
        slot: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeToggleBinaryLogic(
            slot,
            password,
            ToggleBinaryLogicConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The current nullable key is set on the builder so the device can be reached before
     * encryption is disabled.
     */
    override fun turnOffEncryption(
        address: String,
        encryptionKey: String?,
        password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address).setEncryptionKey(encryptionKey)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeDisableEncryption(password, TurnOffEncryptionConnectionCallback(onSuccess))
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * The new key goes into executeEnableEncryption as an argument rather than through
     * setEncryptionKey, since the device is being switched to that key by this command.
     */
    override fun turnOnEncryption(
        address: String,
        encryptionKey: String,
        password: Int,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .executeEnableEncryption(
            encryptionKey,
            password,
            TurnOnEncryptionConnectionCallback(onSuccess),
        )
        .let { connection -> AndroidBluetoothConnection(connection) }

    /**
     * File-based overload of startFirmwareUpdate that uses its own progress and completion
     * callback classes. Like the stream overload, it sets no encryption key.
     */
    override fun startFirmwareUpdate(
        address: String,
        password: Int,
        file: File,
        onSuccess: () -> Unit,
        onProgress: (Int) -> Unit,
        onError: (Throwable) -> Unit,
    ): BluetoothConnection = getConnectionBuilder(address)
        .setErrorCallback { throwable -> onError(mapException(throwable)) }
        .setProgressCallback(StartFirmwareUpdateSecondProgressCallback(onProgress))
        .executeBootloaderUpdate(
            password,
            file,
            StartFirmwareUpdateSecondCompleteCallback(onSuccess),
        ).let { connection -> AndroidBluetoothConnection(connection) }
}
