/*
 * Turns each device operation into a background task. The MAC address is resolved to a
 * BluetoothDevice through the enabled adapter, and a task class is chosen by address family. The
 * task goes to the shared executor, and a ConnectionWrapper around that same runnable is returned
 * at once. Prefixed addresses get the full set of tasks. Version-pattern addresses get an
 * alternative task from readData, downloadData, setSensorName and configure, and an
 * UnsupportedCommandException from the other methods that test the pattern. Any other address ends
 * in UnsupportedDeviceException, thrown on the caller's thread before anything is queued.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.concurrent.ExecutorService;

import pl.miberen.sdk.ble.codec.AddressPrefixes;
import pl.miberen.sdk.ble.codec.BluetoothChecks;
import pl.miberen.sdk.api.OnErrorCallback;
import pl.miberen.sdk.api.connection.BatteryStatistics;
import pl.miberen.sdk.api.connection.Connection;
import pl.miberen.sdk.api.connection.DeviceDetails;
import pl.miberen.sdk.api.connection.OnConnectionCompleteCallback;
import pl.miberen.sdk.api.connection.OnConnectionResultCallback;
import pl.miberen.sdk.api.connection.OnDownloadResultCallback;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.SelfTestData;
import pl.miberen.sdk.api.connection.calibration.CalibrationData;
import pl.miberen.sdk.api.connection.calibration.CalibrationProcedure;
import pl.miberen.sdk.exceptions.UnsupportedCommandException;
import pl.miberen.sdk.exceptions.UnsupportedDeviceException;

class ConnectionFactory {
    /**
     * Passed unchanged into the constructor of every task built here.
     */
    private final Context context;
    /**
     * Shared by all operations, so whether two queued tasks run in parallel depends on how this
     * executor was built.
     */
    private final ExecutorService executor;

    ConnectionFactory(Context context, ExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }

    /**
     * Queues a ResetDeviceConnection. There is no version-pattern branch, so a version-pattern
     * address that lacks the prefix gets UnsupportedDeviceException, not
     * UnsupportedCommandException.
     */
    Connection connect(String mac,
                       OnConnectionCompleteCallback onConnectionComplete,
                       OnProgressCallback onProgressCallback,
                       OnErrorCallback onErrorCallback) {
        // Android's getRemoteDevice throws IllegalArgumentException for a malformed address, so
        // such input fails here before the prefix test is reached.
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (!AddressPrefixes.hasMacPrefix(mac)) {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
        // The runnable is built only after both checks pass. The object queued on the executor and
        // the one wrapped for the caller are the same instance.
        ResetDeviceConnection runnable = new ResetDeviceConnection(
                context, device, onProgressCallback, onErrorCallback, onConnectionComplete);
        executor.execute(runnable);
        return new ConnectionWrapper(runnable);
    }

    /**
     * Queues a FirmwareUpdateConnection built from firmwareFile. mtu is passed through with no
     * range check. Like connect, it accepts prefixed addresses only.
     */
    Connection firmwareUpdate(String mac,
                              int mtu,
                              File firmwareFile,
                              OnConnectionCompleteCallback onConnectionComplete,
                              OnProgressCallback onProgressCallback,
                              OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (!AddressPrefixes.hasMacPrefix(mac)) {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
        FirmwareUpdateConnection runnable = new FirmwareUpdateConnection(context, device, onProgressCallback,
                onErrorCallback, onConnectionComplete, mtu, firmwareFile);
        executor.execute(runnable);
        return new ConnectionWrapper(runnable);
    }

    /**
     * Same flow as firmwareUpdate, but the image comes as two InputStreams through the other
     * FirmwareUpdateConnection constructor. Neither stream is closed here, so when the prefix
     * check throws, the streams are still open in the caller's hands.
     */
    Connection firmwareUpdateFromStreams(String mac,
                                         int mtu,
                                         InputStream inputStream,
                                         InputStream binFileStream,
                                         OnConnectionCompleteCallback onConnectionComplete,
                                         OnProgressCallback onProgressCallback,
                                         OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (!AddressPrefixes.hasMacPrefix(mac)) {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
        FirmwareUpdateConnection runnable = new FirmwareUpdateConnection(context, device, onProgressCallback,
                onErrorCallback, onConnectionComplete, mtu, inputStream, binFileStream);
        executor.execute(runnable);
        return new ConnectionWrapper(runnable);
    }

    /**
     * Queues a SyncTimeConnection with date and timeValue. The branches are tested in order, so an
     * address that has the prefix and also matches the version pattern takes the prefixed path. An
     * address that only matches the pattern gets UnsupportedCommandException, and anything else
     * falls through to UnsupportedDeviceException.
     */
    Connection syncTime(String mac,
                        Date date,
                        int timeValue,
                        OnConnectionCompleteCallback onConnectionComplete,
                        OnProgressCallback onProgressCallback,
                        OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            SyncTimeConnection runnable = new SyncTimeConnection(context, device,
                    onProgressCallback, onErrorCallback,
                    onConnectionComplete, date, timeValue);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Calibration date service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    /**
     * Both tasks are BaseConnection<NameableConfig>, so one execute-and-wrap tail serves either.
     * Prefixed addresses get ReadDataConnection with the password. Version-pattern addresses get
     * ReadDateTimeConnection, which receives no password. onConnectionResult is typed for a String
     * result.
     */
    Connection readData(String mac,
                        String password,
                        OnConnectionResultCallback<String> onConnectionResult,
                        OnProgressCallback onProgressCallback,
                        OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        // Left unassigned here. The final else throws, so every path that reaches execute has set
        // it.
        BaseConnection<NameableConfig> runnable;
        if (AddressPrefixes.hasMacPrefix(mac)) {
            runnable = new ReadDataConnection(context, device,
                    onProgressCallback,
                    onErrorCallback,
                    onConnectionResult, password);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            runnable = new ReadDateTimeConnection(context, device, onProgressCallback, onErrorCallback, onConnectionResult);
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
        executor.execute(runnable);
        return new ConnectionWrapper(runnable);
    }

    /**
     * Queues a PinConnectTask with timeValue and pin for prefixed addresses. The pin is forwarded
     * as given, with no format or null check in this method.
     */
    Connection pinConnect(String mac,
                          int timeValue,
                          String pin,
                          OnConnectionCompleteCallback onConnectionComplete,
                          OnProgressCallback onProgressCallback,
                          OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            PinConnectTask runnable = new PinConnectTask(context, device,
                    onProgressCallback, onErrorCallback, onConnectionComplete, timeValue, pin);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Encryption control service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    /**
     * Prefixed addresses get MeasurementTransferConnection with fromTimestamp and password.
     * Version-pattern addresses get DataDownloadConnectTask with fromTimestamp but no password.
     * Both are BaseConnection<RetryingCommand> and receive the same dispatcher.
     */
    Connection downloadData(String mac,
                            int fromTimestamp,
                            String password,
                            OnDownloadResultCallback onFinishCallback,
                            OnProgressCallback onProgressCallback,
                            OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        // Created before the address family is checked, so it is also built when the final else
        // throws. It is then dropped without ever being handed to a task.
        DownloadResultDispatcher downloadResultDispatcher = new DownloadResultDispatcher(mac, onFinishCallback);
        BaseConnection<RetryingCommand> runnable;
        if (AddressPrefixes.hasMacPrefix(mac)) {
            runnable = new MeasurementTransferConnection(
                    context,
                    device,
                    downloadResultDispatcher,
                    onProgressCallback,
                    onErrorCallback,
                    fromTimestamp,
                    password
            );
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            runnable = new DataDownloadConnectTask(
                    context,
                    device,
                    downloadResultDispatcher,
                    onProgressCallback,
                    onErrorCallback,
                    fromTimestamp
            );
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
        executor.execute(runnable);
        return new ConnectionWrapper(runnable);
    }

    /**
     * Queues an EnableDeviceConnection with deviceName followed by timeValue. Version-pattern
     * addresses are refused with UnsupportedCommandException.
     */
    Connection enableDevice(String mac,
                            String deviceName,
                            int timeValue,
                            OnConnectionCompleteCallback onConnectionComplete,
                            OnProgressCallback onProgressCallback,
                            OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            EnableDeviceConnection runnable = new EnableDeviceConnection(context, device,
                    onProgressCallback, onErrorCallback, onConnectionComplete, deviceName, timeValue);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Encryption control service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    /**
     * Only the bootloader key is passed here and no timeValue.
     */
    Connection enterBootloader(String mac,
                               String key,
                               OnConnectionCompleteCallback onConnectionComplete,
                               OnProgressCallback onProgressCallback,
                               OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            // The key goes to PinConnectionTask, a different class from the PinConnectTask used by
            // pinConnect, so take care not to swap the two when editing.
            PinConnectionTask runnable = new PinConnectionTask(context, device, onProgressCallback,
                    onErrorCallback, onConnectionComplete, key);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Enter bootloader service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    /**
     * One BaseConnection<NamedIntValue> slot holds either task. NamedConnection gets sensorName,
     * timeValue and password for prefixed addresses. SerialConnectOperation gets the same values
     * minus the password for version-pattern addresses.
     */
    Connection setSensorName(String mac,
                             String sensorName,
                             int timeValue,
                             String password,
                             OnConnectionCompleteCallback onConnectionComplete,
                             OnProgressCallback onProgressCallback,
                             OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        BaseConnection<NamedIntValue> runnable;
        if (AddressPrefixes.hasMacPrefix(mac)) {
            runnable = new NamedConnection(context, device,
                    onProgressCallback, onErrorCallback,
                    onConnectionComplete, sensorName, timeValue, password);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            runnable = new SerialConnectOperation(context, device,
                    onProgressCallback, onErrorCallback,
                    onConnectionComplete, sensorName, timeValue);
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
        executor.execute(runnable);
        return new ConnectionWrapper(runnable);
    }

    /**
     * Queues a BatteryStatisticsTask typed for a BatteryStatistics result. Only prefixed addresses
     * are served.
     */
    Connection readBatteryStatistics(String mac,
                                     int timeValue,
                                     String password,
                                     OnConnectionResultCallback<BatteryStatistics> onConnectionResult,
                                     OnProgressCallback onProgressCallback,
                                     OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            BatteryStatisticsTask runnable = new BatteryStatisticsTask(
                    context, device, onProgressCallback, onErrorCallback,
                    onConnectionResult, timeValue, password);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Read battery statistics service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    Connection readCalibrationData(String mac,
                                   int calibrationType,
                                   int timeValue,
                                   String password,
                                   OnConnectionResultCallback<CalibrationData> onConnectionResult,
                                   OnProgressCallback onProgressCallback,
                                   OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            // calibrationType is forwarded unchecked, ahead of timeValue and password.
            // onConnectionResult is typed for CalibrationData.
            CalibrationHandler2 runnable = new CalibrationHandler2(context, device,
                    onProgressCallback, onErrorCallback, onConnectionResult,
                    calibrationType, timeValue, password);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Read calibration data service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    /**
     * Uses a pin rather than a password, like setConversionRatio. The EncryptionCounterConnection
     * it queues is typed for an Integer result.
     */
    Connection readConversionRatio(String mac,
                                   int timeValue,
                                   String pin,
                                   OnConnectionResultCallback<Integer> onConnectionResult,
                                   OnProgressCallback onProgressCallback,
                                   OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            EncryptionCounterConnection runnable = new EncryptionCounterConnection(
                    context, device, onProgressCallback, onErrorCallback, onConnectionResult, timeValue, pin);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Reading conversion ratio is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    /**
     * Queues a SelfTestOperation typed for a SelfTestData result. Version-pattern addresses get
     * UnsupportedCommandException.
     */
    Connection readSelfTestData(String mac,
                                int timeValue,
                                String password,
                                OnConnectionResultCallback<SelfTestData> onConnectionResult,
                                OnProgressCallback onProgressCallback,
                                OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            SelfTestOperation runnable = new SelfTestOperation(context, device, onProgressCallback, onErrorCallback,
                    onConnectionResult, timeValue, password);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Read self-test data service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    Connection repairCounter(String mac,
                             int timeValue,
                             int pulseCountThreshold,
                             OnConnectionCompleteCallback onConnectionComplete,
                             OnProgressCallback onProgressCallback,
                             OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            // timeValue precedes pulseCountThreshold in this constructor call, and the threshold
            // is not range-checked here.
            ConnectionCompleteHandler lastManOnLeft = new ConnectionCompleteHandler(context, device,
                    onProgressCallback, onErrorCallback,
                    onConnectionComplete, timeValue, pulseCountThreshold);
            executor.execute(lastManOnLeft);
            return new ConnectionWrapper(lastManOnLeft);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Repair counter service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    /**
     * index is passed after timeValue to either ConfigureConnection, which also gets the password,
     * or SettingsConnection, which does not. Both are BaseConnection<PulseCountConversionState>.
     */
    Connection configure(String mac,
                         int timeValue,
                         int index,
                         String password,
                         OnConnectionCompleteCallback onConnectionComplete,
                         OnProgressCallback onProgressCallback,
                         OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        BaseConnection<PulseCountConversionState> runnable;
        if (AddressPrefixes.hasMacPrefix(mac)) {
            runnable = new ConfigureConnection(context, device,
                    onProgressCallback, onErrorCallback,
                    onConnectionComplete, timeValue, index, password);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            runnable = new SettingsConnection(context, device,
                    onProgressCallback,
                    onErrorCallback, onConnectionComplete, timeValue, index);
        } else {
            throw new UnsupportedDeviceException("Given address is not miberen device");
        }
        executor.execute(runnable);
        return new ConnectionWrapper(runnable);
    }

    Connection resetBatteryStatistics(String mac,
                                      Date date,
                                      int timeValue,
                                      String password,
                                      OnConnectionCompleteCallback onConnectionComplete,
                                      OnProgressCallback onProgressCallback,
                                      OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            // The task queued for this operation is SetClockConnection, given date, timeValue and
            // password. date is forwarded without a null check.
            SetClockConnection runnable = new SetClockConnection(context, device,
                    onProgressCallback, onErrorCallback,
                    onConnectionComplete, date, timeValue, password);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Resetting battery statistics is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    Connection restoreDefaults(String mac,
                               int timeValue,
                               OnConnectionCompleteCallback onConnectionComplete,
                               OnProgressCallback onProgressCallback,
                               OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            // Apart from the callbacks, the task receives only timeValue. No password or pin is
            // passed for this operation.
            PlainConnectOperation runnable = new PlainConnectOperation(context, device,
                    onProgressCallback, onErrorCallback, onConnectionComplete, timeValue);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Restore defaults service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    Connection startCalibration(String mac,
                                int sensorIndex,
                                CalibrationProcedure calibrationProcedure,
                                int timeValue,
                                String password,
                                OnConnectionCompleteCallback onConnectionComplete,
                                OnProgressCallback onProgressCallback,
                                OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            // sensorIndex and the CalibrationProcedure are passed before timeValue and password,
            // with no check on either here.
            ConfigureCalibrationConnection runnable = new ConfigureCalibrationConnection(context, device,
                    onProgressCallback, onErrorCallback, onConnectionComplete,
                    sensorIndex, calibrationProcedure, timeValue, password);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Start calibration procedure service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    /**
     * The PIN goes first in the frame (the context's start) and sensorIndex, the channel, after it;
     * no bounds check is done here.
     */
    Connection toggleBinaryLogic(String mac,
                                 int sensorIndex,
                                 int timeValue,
                                 String password,
                                 OnConnectionCompleteCallback onConnectionComplete,
                                 OnProgressCallback onProgressCallback,
                                 OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            // ConfigConnection takes timeValue before sensorIndex, the reverse of this method's
            // parameter order. Both are int, so swapping them would still compile.
            ConfigConnection runnable = new ConfigConnection(context, device,
                    onProgressCallback, onErrorCallback,
                    onConnectionComplete, timeValue, sensorIndex, password);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Toggling binary logic is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    /**
     * This operation takes no timeValue. The TxPowerLevel value and the password go straight to a
     * DetailsConnectionTask.
     */
    Connection setTxPower(String mac,
                          DeviceDetails.TxPowerLevel txPower,
                          String password,
                          OnConnectionCompleteCallback onConnectionComplete,
                          OnProgressCallback onProgressCallback,
                          OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            DetailsConnectionTask runnable = new DetailsConnectionTask(context, device,
                    onProgressCallback, onErrorCallback, onConnectionComplete, txPower, password);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Tx power service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    Connection writeCalibrationData(String mac,
                                    int offsetIndex,
                                    CalibrationData calibrationData,
                                    int timeValue,
                                    String password,
                                    OnConnectionCompleteCallback onConnectionComplete,
                                    OnProgressCallback onProgressCallback,
                                    OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            // offsetIndex and calibrationData go ahead of timeValue and password. Neither the
            // index nor the data is validated in this method.
            CalibrationConnection runnable = new CalibrationConnection(context, device,
                    onProgressCallback, onErrorCallback,
                    onConnectionComplete, offsetIndex, calibrationData, timeValue, password);
            executor.execute(runnable);
            return new ConnectionWrapper(runnable);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Write calibration data service is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }

    Connection setConversionRatio(String mac,
                                  int sensorIndex,
                                  int timeValue,
                                  String pin,
                                  OnConnectionCompleteCallback onConnectionComplete,
                                  OnProgressCallback onProgressCallback,
                                  OnErrorCallback onErrorCallback) {
        BluetoothDevice device = BluetoothChecks.getEnabledAdapter().getRemoteDevice(mac);
        if (AddressPrefixes.hasMacPrefix(mac)) {
            // ConnectStep takes sensorIndex, then timeValue, then pin. Both sensorIndex and
            // timeValue are int, so keep this order when editing.
            ConnectStep sc = new ConnectStep(context, device,
                    onProgressCallback, onErrorCallback,
                    onConnectionComplete, sensorIndex, timeValue, pin);
            executor.execute(sc);
            return new ConnectionWrapper(sc);
        } else if (AddressPrefixes.matchesVersionPattern(mac)) {
            throw new UnsupportedCommandException("Setting conversion ratio is not available for the device");
        }
        throw new UnsupportedDeviceException("Given address is not miberen device");
    }
}
