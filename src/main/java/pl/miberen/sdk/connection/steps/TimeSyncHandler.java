/*
 * Writes a 12-byte command to the config characteristic: header 0xAA 0x02, then the context's
 * denominator, two zero bytes, a minutes value from the context's numerator, and a shifted current
 * time in minutes. It reports progress 33 first and fires no machine event itself, unlike the
 * handlers that call handleEvent.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.api.connection.OnProgressCallback;

class TimeSyncHandler extends BaseStateHandler<PulseCountConversionState> {

    private OnProgressCallback progressCallback;

    TimeSyncHandler(final OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(@NonNull final StateMachine<ConnectionEvent, PulseCountConversionState, GattProvider> machine, @NonNull final ConnectionEvent event, @NonNull final GattProvider gattProvider) {
        progressCallback.onProgress(33);
        final BluetoothGatt gatt = gattProvider.getGatt();
        final BluetoothGattCharacteristic characteristic = getConfigCharacteristic(gatt);
        // SdkConstants.TEN_YEARS_IN_MILLIS is added before converting, and toMinutes truncates, so
        // partial minutes are dropped; only the low 32 bits are written.
        long timeStamp = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() + SdkConstants.TEN_YEARS_IN_MILLIS);
        // The numerator passes through secondsToMinutes, and only its low 16 bits are written.
        final int interval = MeasurementCodec.secondsToMinutes(machine.getContext().getNumerator());
        // Only the low 16 bits are sent: 1000 = 0x03E8 is written as 0x03 then 1000 % 256 = 0xE8.
        final int denominator = machine.getContext().getDenominator();
        // big-endian fields: denominator, two zero bytes, interval, then the timestamp in minutes
        characteristic.setValue(new byte[]{
                (byte) 0xAA, 0x02,
                (byte) (denominator >> 8), (byte) (denominator % 256),
                0x0, 0x0,
                (byte) ((interval & 0xff00) >> 8), (byte) (interval & 0xff),
                (byte) ((timeStamp & 0xff000000L) >> 24), (byte) ((timeStamp & 0xff0000L) >> 16),
                (byte) ((timeStamp & 0xff00L) >> 8), (byte) (timeStamp & 0xffL)
        });
        // The write is only started here; this handler fires no event and leaves moving on to
        // later events.
        gattProvider.getGatt().writeCharacteristic(characteristic);
    }
}
