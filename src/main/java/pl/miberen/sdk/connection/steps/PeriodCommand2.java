/*
 * Writes a period and time configuration command to the config characteristic. The numerator from
 * the context is capped and encoded with a high bit, and the denominator is sent as a two-byte
 * field. The current time is sent in one of two units chosen by the device's software version. As
 * with the other commands, an active context encrypts the body after its header and then advances
 * its counter.
 */
package pl.miberen.sdk.connection.steps;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.TimeUnit;

import pl.miberen.sdk.ble.machine.StateMachine;
import pl.miberen.sdk.ble.codec.Checksum;
import pl.miberen.sdk.ble.codec.AesUtils;
import pl.miberen.sdk.ble.codec.MeasurementCodec;
import pl.miberen.sdk.core.SdkConstants;
import pl.miberen.sdk.api.connection.OnProgressCallback;
import pl.miberen.sdk.api.scan.SoftwareVersion;
import pl.miberen.sdk.exceptions.InvalidInputException;

class PeriodCommand2 extends BaseStateHandler<PulseCountConversionState> {

    /**
     * The cap applies to getNumerator(), which is the value later encoded with setHighBit.
     */
    private static final int MAX_PERIOD_IN_SECONDS = 1966020;

    private OnProgressCallback progressCallback;

    PeriodCommand2(OnProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    @Override
    public void handle(StateMachine<ConnectionEvent, PulseCountConversionState, GattProvider> machine,
                       ConnectionEvent event, GattProvider target) {
        progressCallback.onProgress(33);
        BluetoothGatt gatt = target.getGatt();
        BluetoothGattCharacteristic configCharacteristic = getConfigCharacteristic(gatt);

        PulseCountConversionState ctx = machine.getContext();

        // The check runs before any bytes are built, so an oversized value writes nothing.
        if (ctx.getNumerator() > MAX_PERIOD_IN_SECONDS) {
            throw new InvalidInputException(
                    String.format("Period provided is greater than MAX_PERIOD_IN_SECONDS (%d seconds)", MAX_PERIOD_IN_SECONDS));
        }
        int period = ctx.getDenominator();

        // Only the low 16 bits of the encoded value reach the body.
        int encodedPeriod = MeasurementCodec.setHighBit(ctx.getNumerator());

        long now;
        // Software 4.55 and later take Unix seconds; older versions take minutes from the shifted
        // epoch given by TEN_YEARS_IN_MILLIS.
        if (ctx.getSoftwareVersion().isAtLeast(new SoftwareVersion(4, 55))) {
            now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        } else {
            now = TimeUnit.MILLISECONDS.toMinutes(
                    System.currentTimeMillis() + SdkConstants.TEN_YEARS_IN_MILLIS);
        }

        // Layout: a header byte chosen by isActive(), command byte 0x02, the denominator as two
        // big-endian bytes, two zero bytes, the low 16 bits of the encoded numerator, and the low
        // 32 bits of now in big-endian order. A checksum over the address is appended. Example: a
        // denominator of 600 gives 02 58.
        byte[] body = Checksum.appendChecksum(machine.getContext().getAddress(),
                new byte[]{
                        ctx.isActive() ? (byte) 0xBB : (byte) 0xAA,
                        (byte) 0x02,
                        (byte) (period >> 8), (byte) (period % 256),
                        (byte) 0,
                        (byte) 0,
                        (byte) ((encodedPeriod & 0x0000ff00) >> 8),
                        (byte) (encodedPeriod & 0x000000ff),
                        (byte) ((now & 0xff000000) >> 24),
                        (byte) ((now & 0x00ff0000) >> 16),
                        (byte) ((now & 0x0000ff00) >> 8),
                        (byte) (now & 0x000000ff)});

        // The count is used for encryption before increment(), so the device and this context must
        // advance together.
        if (ctx.isActive()) {
            body = AesUtils.encryptBodyAfterHeader(body, ctx.getCount(), ctx.getName());
            ctx.increment();
        }
        configCharacteristic.setValue(body);
        gatt.writeCharacteristic(configCharacteristic);
    }
}
