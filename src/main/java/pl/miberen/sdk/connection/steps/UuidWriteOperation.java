/*
 * Writes the context's text to the config characteristic. The message is a header with a mode
 * byte, 0x15 and a 16-bit count, then the text as produced by encodeString36, then a checksum
 * keyed on the device address. An active context uses mode 0xBB and has the body encrypted with
 * its count and name.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGattCharacteristic;

import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.ByteUtils;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.IpAddressUtil;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.exceptions.InvalidInputException;

class UuidWriteOperation extends BaseStateHandler<NamedCountContext> {

    private OnProgressCallback progressCallback;

    UuidWriteOperation(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, NamedCountContext, GattProvider> stateMachine, ConnectionEvent event, GattProvider provider) {
        progressCallback.onProgress(33);
        BluetoothGattCharacteristic characteristic = getConfigCharacteristic(provider.getGatt());
        NamedCountContext context = stateMachine.getContext();
        String text = context.getText();
        // An empty string skips validation and is still sent. A non-empty string must pass
        // IpAddressUtil.isValid, otherwise InvalidInputException is thrown before anything is
        // written.
        if (!text.isEmpty() && !IpAddressUtil.isValid(text)) {
            throw new InvalidInputException("Provided UUID string is incorrect");
        }
        // Two separate counters are used: getCount2 fills the header, while getCount is the
        // encryption input.
        int count = context.getCount2();

        // The count goes high byte first, keeping only its low 16 bits; 1000 gives 0x03, 0xE8.
        byte[] header = {(byte) (context.isActive() ? 0xBB : 0xAA), 0x15, (byte) (count >> 8), (byte) (count & 0xff)};
        // The encoded text follows the header.
        header = ByteUtils.concat(header, MeasurementCodec.encodeString36(text));
        byte[] data = Checksum.appendChecksum(context.getAddress(), header);

        if (context.isActive()) {
            data = AesUtils.encryptBodyAfterHeader(data, context.getCount(), context.getName());
            // In encrypted mode the count advances by the number of payload blocks, not a simple
            // increment.
            context.add(AesUtils.payloadBlockCount(data));
        }
        characteristic.setValue(data);
        provider.getGatt().writeCharacteristic(characteristic);
    }
}
