/*
 * Builds one configuration command carrying a delay and a range from the RangeContext and writes
 * it to the config characteristic. When the context is active, the body is encrypted after its
 * header and the context counter advances, so consecutive commands use different counts.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.exceptions.InvalidInputException;

class DelayCommand extends BaseStateHandler<RangeContext> {

    private OnProgressCallback progressCallback;

    DelayCommand(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, RangeContext, GattProvider> machine,
                       ConnectionEvent event, GattProvider target) {
        progressCallback.onProgress(33);
        BluetoothGatt gatt = target.getGatt();
        BluetoothGattCharacteristic configCharacteristic = getConfigCharacteristic(gatt);
        RangeContext context = machine.getContext();
        int delay = context.getStart();
        // Only -1 and positive delays pass. Zero or anything below -1 throws InvalidInputException
        // before any progress beyond 33 or any write.
        if (delay < -1 || delay == 0) {
            throw new InvalidInputException("Delay provided is invalid: " + delay);
        }
        int range = context.getEnd();
        // Layout: a header byte chosen by isActive(), command byte 0x27, the range as two
        // big-endian bytes, then the delay as four big-endian bytes, with a checksum over the
        // address appended. Example: range 1000 and delay 300 give 03 E8 and then 00 00 01 2C.
        byte[] body = Checksum.appendChecksum(machine.getContext().getAddress(),
                new byte[]{
                        context.isActive() ? (byte) 0xBB : (byte) 0xAA,
                        (byte) 0x27,
                        (byte) (range >> 8), (byte) (range % 256),
                        (byte) ((delay & 0xff000000) >> 24),
                        (byte) ((delay & 0x00ff0000) >> 16),
                        (byte) ((delay & 0x0000ff00) >> 8),
                        (byte) ((delay & 0x000000ff))});
        if (context.isActive()) {
            // The count is read for encryption before increment() runs, so the device and this
            // context must start from the same count and stay in step.
            body = AesUtils.encryptBodyAfterHeader(body, context.getCount(), context.getName());
            context.increment();
        }
        configCharacteristic.setValue(body);
        gatt.writeCharacteristic(configCharacteristic);
    }
}
