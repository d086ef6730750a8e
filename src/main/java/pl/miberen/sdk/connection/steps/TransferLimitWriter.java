/*
 * Builds the frame that writes a transfer limit, and where the device supports it a limit timer,
 * then sends it on the command characteristic. The handler reports 33% progress and checks both
 * values. It lays out a header with the context index and the limit, and adds the timer only when
 * supportsTransferLimit is true. A checksum keyed by the device address is appended, and in an
 * active session the frame is encrypted after its header and the counter incremented before the
 * write.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.connection.nbiot.TransferLimitConfiguration;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.exceptions.InvalidInputException;

class TransferLimitWriter extends BaseStateHandler<NbIotTransferLimitInfo> {
    private OnProgressCallback onProgressCallback;

    TransferLimitWriter(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NbIotTransferLimitInfo, GattProvider> machine, ConnectionEvent event, GattProvider context) {
        onProgressCallback.onProgress(33);
        BluetoothGatt gatt = context.getGatt();
        BluetoothGattCharacteristic commandCharacteristic = getCommandCharacteristic(gatt);

        NbIotTransferLimitInfo info = machine.getContext();
        TransferLimitConfiguration configuration = info.getTransferLimitConfiguration();
        int transferLimit = configuration.getTransferLimit();
        int transferLimitTimer = configuration.getTransferLimitTimer();

        // Both values must be between 0 and 65534; 65535 and any negative value throw. The checks
        // run before anything is built, so bad input writes nothing.
        if (transferLimit < 0 || transferLimit >= 65535) {
            throw new InvalidInputException("Transfer limit is invalid: " + transferLimit + "\nShould be greater or equal than 0 and not more than 65 534.");
        }

        if (transferLimitTimer < 0 || transferLimitTimer >= 65535) {
            throw new InvalidInputException("Transfer limit timer is invalid: " + transferLimitTimer + "\nShould be greater or equal than 0 and not more than 65 534.");
        }

        int index = info.getLimit();

        // Byte 0 is 0xBB when active and 0xAA otherwise, and byte 1 is 0x32. Then come the index
        // and the limit, each as high and low byte. A limit of 1000 gives 0x03, 0xE8.
        byte[] request = new byte[]{
                (byte) (info.isActive() ? 0xBB : 0xAA),
                0x32,
                (byte) (index >> 8),
                (byte) (index % 256),
                (byte) (transferLimit >> 8),
                (byte) (transferLimit % 256)
        };
        // Without timer support the frame is 6 bytes before the checksum; with it, 8. The timer is
        // still range-checked even when it is not sent.
        if (info.supportsTransferLimit()) {
            request = ByteUtils.concat(request,
                    new byte[]{
                            (byte) (transferLimitTimer >> 8),
                            (byte) (transferLimitTimer % 256)
                    });
        }

        // The checksum covers the plain frame and is appended before encryption.
        request = Checksum.appendChecksum(info.getAddress(), request);

        // Encryption uses the current counter, which is then incremented so the next encrypted
        // frame uses the following value.
        if (info.isActive()) {
            request = AesUtils.encryptBodyAfterHeader(request, info.getCount(), info.getName());
            info.increment();
        }

        commandCharacteristic.setValue(request);
        gatt.writeCharacteristic(commandCharacteristic);
    }
}
